/*
 * Holds the init response: a code, a message and a nested data object with config strings, URLs
 * and switch flags. JFInitUtil.refreshJFInit reads switchFlag and switchType to decide whether to
 * open the init notice page. If not, it stores mobileConfig and gameGlobalFlag through DataUtils.
 */
package com.melnetix.bean;

/**
 * 初始化bean
 */

public class JFInitBean {

    private String code;
    private String msg;
    private JFInitData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Creates an empty JFInitData the first time this is called with no data set, so callers can
     * write getData().isSwitchFlag() with no null check. That empty object gives switchFlag false
     * and switchType null.
     */
    public JFInitData getData() {
        if(data == null)
            data = new JFInitData();
        return data;
    }

    public void setData(JFInitData data) {
        this.data = data;
    }

    /**
     * The getters for mobileConfig, showEveryTime and publicNoticeUrl turn null into "". The
     * getters for switchType, sdkDownloadUrl and kfqq return null as stored.
     */
    public static class JFInitData {
        private String mobileConfig;
        private String kfqq;
        private String sdkDownloadUrl;
        /**
         * Read together with switchType: JFInitUtil opens the notice page only when this is true
         * and switchType equals "init".
         */
        private boolean switchFlag;
        private String switchType;
        private boolean gameGlobalFlag;
        private String showEveryTime;
        private String publicNoticeUrl;

        public boolean isGameGlobalFlag() {
            return gameGlobalFlag;
        }

        public void setGameGlobalFlag(boolean gameGlobalFlag) {
            this.gameGlobalFlag = gameGlobalFlag;
        }

        public String getPublicNoticeUrl() {
            return publicNoticeUrl == null ? "" : publicNoticeUrl;
        }

        public void setPublicNoticeUrl(String publicNoticeUrl) {
            this.publicNoticeUrl = publicNoticeUrl;
        }

        public String getShowEveryTime() {
            return showEveryTime == null ? "" : showEveryTime;
        }

        public void setShowEveryTime(String showEveryTime) {
            this.showEveryTime = showEveryTime;
        }

        public String getSwitchType() {
            return switchType;
        }

        public void setSwitchType(String switchType) {
            this.switchType = switchType;
        }

        public boolean isSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(boolean switchFlag) {
            this.switchFlag = switchFlag;
        }

        public String getSdkDownloadUrl() {
            return sdkDownloadUrl;
        }

        public void setSdkDownloadUrl(String sdkDownloadUrl) {
            this.sdkDownloadUrl = sdkDownloadUrl;
        }

        public String getKfqq() {
            return kfqq;
        }

        public void setKfqq(String kfqq) {
            this.kfqq = kfqq;
        }

        public String getMobileConfig() {
            return mobileConfig == null ? "" : mobileConfig;
        }

        public void setMobileConfig(String mobileConfig) {
            this.mobileConfig = mobileConfig;
        }
    }
}
