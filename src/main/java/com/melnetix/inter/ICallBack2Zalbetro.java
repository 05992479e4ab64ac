/*
 * The events the channel manager passes on to the game-facing side: the same life cycle as a
 * channel reports, minus the app id and order bean.
 */
package com.melnetix.inter;

import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.ChannelPayResult;

/**
 * Results the channel manager reports to the JF SDK facade.
 */
public interface ICallBack2Zalbetro {
    void onInitSuccess();

    void onInitFail(String result);

    void onLoginSuccess(ChannelLoginResult result);

    void onLoginFail(String result);

    void onPaySuccess(ChannelPayResult result);

    void onPayFailure(String code, String msg);

    void onExit();

    void onCancelExit();

    void onLogout();

    void onSwitchAccount(ChannelLoginResult result);

    /**
     * This method and onChangeActState carry the same event names and arguments that
     * WebViewActivity broadcasts.
     */
    void openRechargePage();

    void onChangeActState(String entryId, boolean state);
}
