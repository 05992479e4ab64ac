/*
 * Process-wide static holders for the putao channel settings. checkConfig fills the game id and
 * channel name from the manifest meta-data, LoginConfig carries the fields the next login check
 * sends, and UserInfo holds what ApiClient.checkLogin stored. The holders are created once and
 * never replaced, so every caller shares and changes the same objects, with no synchronization.
 * checkConfig must run before anything reads GameInfo or ChannelInfo; until then their getters
 * return null.
 */
package com.almevio.wputao.config;

import android.app.Activity;
import android.util.Log;

import com.almevio.wputao.domain.UserInfo;
import com.dalverex.Jp.MResource;

/**
 * Putao channel settings (from the manifest's application meta-data), the fields of the next
 * server login check, and the user the server last confirmed.
 */
public class SdkConfig {
    /**
     * Final references: the objects are changed in place, never swapped, so a reference taken
     * earlier still sees later changes.
     */
    private static final LoginConfig loginConfig = new LoginConfig();
    private static final GameInfo gameInfo = new GameInfo();
    private static final ChannelInfo channelInfo = new ChannelInfo();
    private static final UserInfo userInfo = new UserInfo();

    /**
     * Reads wputao_gameid and wputao_channel from the manifest meta-data.
     */
    public static void checkConfig(Activity activity) {
        gameInfo.gameid = MResource.getDatainfo(activity, "wputao_gameid");
        channelInfo.channelName = MResource.getDatainfo(activity, "wputao_channel");
        // getDatainfo gives null or the text "null" when a key is missing.
        if (isMissing(gameInfo.gameid) || isMissing(channelInfo.channelName)) {
            Log.e("Wsdk", "manifest 缺少 wputao_gameid 或 wputao_channel 配置");
        }
    }

    private static boolean isMissing(String value) {
        return value == null || value.equals("null");
    }

    public static LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public static GameInfo getGameInfo() {
        return gameInfo;
    }

    public static ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * gameid has no setter; only code in SdkConfig, such as checkConfig, writes it.
     */
    public static class GameInfo {
        private String gameid;

        public String getGameid() {
            return gameid;
        }
    }

    /**
     * As with gameid, channelName can only be written from SdkConfig, here by checkConfig.
     */
    public static class ChannelInfo {
        private String channelName;

        public String getChannelName() {
            return channelName;
        }
    }

    /**
     * Fields of the login check request (set by WsdkManger.sumbitLogin).
     */
    public static class LoginConfig {
        /**
         * Each field becomes one form parameter of the login check, and nothing here checks the
         * values; ones never set are sent empty.
         */
        private String loginUser;
        private String gameid;
        private String phoneType;
        private String channelName;
        private String age;
        private String extrasparams;

        public String getLoginUser() {
            return loginUser;
        }

        public void setLoginUser(String loginUser) {
            this.loginUser = loginUser;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getExtrasparams() {
            return extrasparams;
        }

        public void setExtrasparams(String extrasparams) {
            this.extrasparams = extrasparams;
        }
    }
}
