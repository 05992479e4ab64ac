package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * An order made for the game; it has no members.
 */
public class CreatOrderInfo {
}
