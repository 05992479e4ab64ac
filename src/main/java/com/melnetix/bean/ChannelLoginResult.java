/*
 * Holds what a channel login returns: the channel's token, the user's ID, identity details, age,
 * app ID and avatar. Most setters return this so calls can be chained; setAvatar, setPi and
 * setAppId return nothing and end a chain. Most String getters turn null into "", but getToken and
 * getAppId return the field as stored, so they can return null.
 */
package com.melnetix.bean;

public class ChannelLoginResult {

    private String channelToken;
    private String userId; // 第三方ID
    private String idCard; //真实身份证
    private String username; //真实姓名

    private String token; // 渠道token

    private String birthday;
    /**
     * -1 marks an age that was never set; getAge returns -1 until setAge is called.
     */
    private int age = -1;
    private String appId;

    /**
     * Default is false; only setZalbeTroLogin changes it.
     */
    private boolean isZalbeTroLogin;

    public boolean isZalbeTroLogin() {
        return isZalbeTroLogin;
    }

    public ChannelLoginResult setZalbeTroLogin(boolean zalbeTroLogin) {
        isZalbeTroLogin = zalbeTroLogin;
        return this;
    }

    private String avatar;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    private String pi;

    public String getPi() {
        return pi == null ? "" : pi;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public ChannelLoginResult setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public ChannelLoginResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public ChannelLoginResult setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ChannelLoginResult setToken(String token) {
        this.token = token;
        return this;
    }
    public String getBirthday() {
        // Unlike the other getters, this one writes "" back into the field, so after one call the
        // field itself is no longer null.
        if (birthday == null)
            birthday = "";
        return birthday;
    }

    public ChannelLoginResult setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public int getAge() {
        return age;
    }

    public ChannelLoginResult setAge(int age) {
        this.age = age;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelToken() {
        return channelToken == null ? "" : channelToken;
    }

    public ChannelLoginResult setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }
}
