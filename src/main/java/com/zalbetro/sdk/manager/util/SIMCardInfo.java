/*
 * Empty class: no fields or methods, so it holds no state.
 */
package com.zalbetro.sdk.manager.util;

public class SIMCardInfo {
}
