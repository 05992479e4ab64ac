package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The user as JFSDK.verified reports it.
 */
public class UserInfo {
    public int age;
    public String uid;
    public boolean resumeGame;
}
