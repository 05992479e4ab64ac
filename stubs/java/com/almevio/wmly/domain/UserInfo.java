package com.almevio.wmly.domain;

/**
 * Stand-in for the platform's sign-in and billing SDK (the real one can't be had): the signed-in
 * platform user.
 */
public class UserInfo {
    private final String username;
    private final String token;
    private final String login_time;

    public UserInfo(String username, String token, String login_time) {
        this.username = username;
        this.token = token;
        this.login_time = login_time;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getLogin_time() {
        return login_time;
    }
}
