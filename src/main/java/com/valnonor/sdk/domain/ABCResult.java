package com.valnonor.sdk.domain;

/**
 * Answer of the float window server: {"code":"1"|"0","message":"..."}.
 */
public class ABCResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
