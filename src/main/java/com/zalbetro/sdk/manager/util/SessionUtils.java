/*
 * Holds the SDK session as one lazily created instance: app id and key, switch settings, the
 * channel's init parameters and the signed-in user's details. Channel name, third-party app id,
 * user and token, and the JF user and token go to DataUtils on every set and come from it on every
 * get. The remaining values are plain fields, and logout clears the user's values on both sides.
 */
package com.zalbetro.sdk.manager.util;

import com.melnetix.util.DataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK session: app, channel and the signed-in user. Values DataUtils has a key for are kept
 * there, so they outlive the process; the rest live in memory.
 */
public class SessionUtils {
    private static SessionUtils instance;

    /**
     * Text fields start as "" rather than null, so a session read before any set hands out empty
     * strings.
     */
    private String jfAppid = "";
    private String jfAppkey = "";
    private String switchType = "";
    private boolean isSwitch;
    private Map<String, String> initData = new HashMap<>();
    private String userName = "";
    /**
     * -1 marks an age that is not yet known, and logout sets it back to -1.
     */
    private int age = -1;
    private String birthday = "";
    private String pi = "";
    private String userIdCard = "";
    private String channelToken = "";

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized SessionUtils getInstance() {
        if (instance == null) {
            instance = new SessionUtils();
        }
        return instance;
    }

    public String getJFAppid() {
        return jfAppid;
    }

    public void setJFAppid(String jfAppid) {
        this.jfAppid = jfAppid;
    }

    public String getJFAppkey() {
        return jfAppkey;
    }

    public void setJFAppkey(String jfAppkey) {
        this.jfAppkey = jfAppkey;
    }

    /**
     * No field backs the channel name, so each read goes to DataUtils.
     */
    public String getChannelName() {
        return DataUtils.getChannelName();
    }

    public void setChannelName(String channelName) {
        DataUtils.setChannelName(channelName);
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public Map<String, String> getInitData() {
        return initData;
    }

    /**
     * The map is kept by reference, so later changes made through getInitData or by the caller
     * show up in the session.
     */
    public void setInitData(Map<String, String> initData) {
        this.initData = initData;
    }

    public String getThirdAppid() {
        return DataUtils.getThirdAppid();
    }

    public void setThirdAppid(String thirdAppid) {
        DataUtils.putThirdAppid(thirdAppid);
    }

    public String getThirdUserId() {
        return DataUtils.getThirdUserId();
    }

    public void setThirdUserId(String thirdUserId) {
        DataUtils.putThirdUserId(thirdUserId);
    }

    public String getThirdToken() {
        return DataUtils.getThirdToken();
    }

    public void setThirdToken(String thirdToken) {
        DataUtils.putThirdToken(thirdToken);
    }

    public String getJFUserId() {
        return DataUtils.getJfUserId();
    }

    public void setJFUserId(String jfUserId) {
        DataUtils.putJfUserId(jfUserId);
    }

    public String getJFToken() {
        return DataUtils.getJfToken();
    }

    public void setJFToken(String jfToken) {
        DataUtils.putJfToken(jfToken);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    /**
     * Forgets the signed-in user, channel and JF alike; app and channel settings stay.
     */
    public void logout() {
        // The persisted values are cleared through their setters, so DataUtils receives empty
        // strings. The third-party app id is left untouched.
        setThirdUserId("");
        setThirdToken("");
        setJFUserId("");
        setJFToken("");
        // The memory-only user fields return to their starting values: empty text and an age of
        // -1.
        userName = "";
        age = -1;
        birthday = "";
        pi = "";
        userIdCard = "";
        channelToken = "";
    }
}
