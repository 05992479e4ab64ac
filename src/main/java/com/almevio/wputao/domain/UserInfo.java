/*
 * Holds the username, token and login time that ApiClient.checkLogin copies from a successful
 * answer. Until then username stays null, and createOrder and submitRoleInfo send it as an empty
 * value.
 */
package com.almevio.wputao.domain;

/**
 * The signed-in user as the putao server confirmed it (filled by ApiClient.checkLogin).
 */
public class UserInfo {
    private String username;
    private String token;
    private String login_time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }
}
