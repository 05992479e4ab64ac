/*
 * Turns the server's answers into the channel login flow. The HTTP proxy invokes these methods by
 * name, passing a JFResultBean on success or a code and message on error. Init answers store the
 * channel parameters and start the splash, and the splash's result later calls backToInit to
 * initialise the channel SDK. Token answers store the JF user and token in SessionUtils and then
 * report the login to the ICallBack2Zalbetro.
 */
package com.zalbetro.sdk.manager.http;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.melnetix.base.IChannelInterface;
import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.JFResultBean;
import com.melnetix.inter.ICallBack2Zalbetro;
import com.zalbetro.sdk.manager.util.IntentUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;

import java.util.Map;

/**
 * Receives the answers of ChannelHttpUtil's calls; the HTTP proxy calls these methods by name.
 */
public class ChannelHttpHandle {
    private static final String TAG = "ZALBETRO_MANAGER";
    private final Activity mActivity;
    private final IChannelInterface mChannelInterface;
    private final ICallBack2Zalbetro mCallBack;

    public ChannelHttpHandle(Activity activity, IChannelInterface channelInterface, ICallBack2Zalbetro callBack) {
        mActivity = activity;
        mChannelInterface = channelInterface;
        mCallBack = callBack;
    }

    /**
     * The channel's parameters are kept in the session and the channel splash starts; its result
     * (request code IntentUtils.INIT_SPLASH_CODE) brings the flow to backToInit.
     */
    private void refreshChannelParams(JFResultBean bean) throws ClassNotFoundException {
        // A null code is not "1", so it also reports init failure.
        if (!"1".equals(bean.getCode())) {
            mCallBack.onInitFail(bean.getMsg());
            return;
        }
        // The parameters are stored in the session before the splash starts, so they are already
        // there when the splash begins.
        SessionUtils.getInstance().setInitData(bean.getData());
        IntentUtils.startSplashActivity(mActivity, new Gson().toJson(bean.getData()));
    }

    private void refreshChannelParamsError(Integer code, String msg) {
        mCallBack.onInitFail(msg);
    }

    public void backToInit(Map<String, String> params) {
        mChannelInterface.init(mActivity, params);
    }

    private void refreshSaveToken(JFResultBean bean) {
        if (!"1".equals(bean.getCode())) {
            mCallBack.onLoginFail(bean.getMsg());
            return;
        }
        Map<String, String> data = bean.getData();
        // The JF user id and token are stored before onLoginSuccess fires, so a call made from
        // that callback, such as ChannelHttpUtil.saveRoleInfo, already reads them from the
        // session.
        SessionUtils.getInstance().setJFUserId(data.get("userId"));
        SessionUtils.getInstance().setJFToken(data.get("token"));
        // The age arrives as text in data and is parsed to an int, so "18" gives 18.
        mCallBack.onLoginSuccess(new ChannelLoginResult().setUserId(data.get("userId")).setToken(data.get("token"))
                .setAge(Integer.parseInt(data.get("age"))));
    }

    private void refreshSaveTokenError(Integer code, String msg) {
        mCallBack.onLoginFail(msg);
    }

    private void refreshResult(JFResultBean bean) {
        Log.d(TAG, String.format("code = %s, msg = %s", bean.getCode(), bean.getMsg()));
    }

    private void showErrorMessage(Integer code, String msg) {
        Log.e(TAG, String.format("code = %s, msg = %s", code, msg));
    }
}
