/*
 * Pairs a failed pay's code, kept as text, with its message.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class PayFaildInfo {
    private String code;
    private String msg;

    public PayFaildInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
