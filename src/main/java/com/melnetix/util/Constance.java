/*
 * Shared constants: a log tag, a base address from which the notice and forgotten-password page
 * addresses are built, integer request and result codes, and a broadcast action name.
 */
package com.melnetix.util;

/**
 * <p>
 * Desc：静态常量
 * </p>
 */
public class Constance {
    public static final String LOG = "ZALBETRO_BASE";

    /**
     * The three page addresses below are built by prefixing this value, so changing it moves all
     * of them together.
     */
    public static final String BASE_URL = "https://api.game-platform.example";
    public static final String from = "5";

    /**
     * 转移通知页(初始化)
     */
    public static final String transferNotice_init = String.format("%s/view/html/transferNoticeAbnormal.html", BASE_URL);
    /**
     * 转移通知页(登录完成)
     */
    public static final String transferNotice_afterLogin = String.format("%s/view/html/transferNotice.html", BASE_URL);
    /**
     * 忘记密码
     */
    public static final String FORGET_PWD = BASE_URL+"/view/html/findPwd_en.html?";

    public static final int JF_LOGIN_REQUEST = 0xff1;
    public static final int GOOGLE_PLAY_LOGIN_RESULT = 0xff2;
    public static final int GOOGLE_PLAY_LOGIN_RESULT_FAIL = -999;
    public static final int JF_LOGOUT = 0xff3;

    public static final String ACT_RECEIVER_ACTION ="com.zalbetro.sdk.act.receiver";

}
