/*
 * Lists each event a channel can report upward: init, login, payment, logout, exit, cancelled
 * exit, account switch and a switch to JF login. Failures carry only text, or a code and text for
 * payment.
 */
package com.melnetix.inter;

import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelPayResult;

/**
 * Results a channel reports to the channel manager.
 */
public interface ICallBack2Manager {
    void onInitSuccess(String appId);

    void onInitFail(String errMsg);

    void onLoginSuccess(ChannelLoginResult loginResult);

    void onLoginFail(String errMsg);

    void onPayCreate(ChannelPayBean payBean);

    void onPaySuccess(ChannelPayResult payResult);

    void onPayFailure(String code, String msg);

    void onLogout();

    void onExit();

    void onCancelExit();

    void onSwitchAccount(ChannelLoginResult loginResult);

    void onUseJFLogin();
}
