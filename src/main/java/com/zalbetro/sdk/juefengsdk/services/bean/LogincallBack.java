/*
 * Carries a login's user id, name, token, verification flag and age, all fixed at construction.
 * The JF and channel user ids are added afterwards through setters.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * A JF login as the game receives it.
 */
public class LogincallBack {
    private String userId;
    private String userName;
    private String token;
    private boolean isAuthenticated;
    private int age;
    private String jfUserId;
    private String channelUserId;
    /**
     * This field is public and the constructor does not set it, so it stays false until a caller
     * assigns it.
     */
    public boolean isAdult;

    public LogincallBack(String userId, String userName, String token, boolean isAuthenticated, int age) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.isAuthenticated = isAuthenticated;
        this.age = age;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setJfUserId(String jfUserId) {
        this.jfUserId = jfUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }
}
