/*
 * Callbacks the game implements to hear JFSDK's outcomes: init, login, account switch, pay, order
 * creation, exit and logout. A successful login and a successful switch both deliver a
 * LogincallBack. Each failure carries its own message bean or text.
 */
package com.zalbetro.sdk.juefengsdk.interf;

import com.zalbetro.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;

/**
 * What the game hears from JFSDK.
 */
public interface SDKEventListener {
    void onLoginSuccess(LogincallBack logincallBack);

    void onSwitchAccountSuccess(LogincallBack logincallBack);

    void onLoginFailed(LoginErrorMsg loginErrorMsg);

    void onInitSuccess(String msg, boolean success);

    void onInitFaild(String msg);

    void onPaySuccessCallback(PaySuccessInfo paySuccessInfo);

    void onPayFaildCallback(PayFaildInfo payFaildInfo);

    void onExit(String msg);

    void onCancleExit(String msg);

    void onCreatedOrder(CreatOrderInfo creatOrderInfo);

    void onGameSwitchAccount();

    void onLogoutLogin();
}
