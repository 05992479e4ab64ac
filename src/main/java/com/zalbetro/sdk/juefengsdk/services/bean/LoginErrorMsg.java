/*
 * Bundles a numeric login error code with its message, and only the message has a getter.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class LoginErrorMsg {
    private int code;
    private String errorMsg;

    public LoginErrorMsg(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
