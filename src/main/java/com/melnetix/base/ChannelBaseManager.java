/*
 * Abstract contract of a channel manager. It covers account actions (login, logout, token save,
 * role sync, switch), payment in two forms, the float view, and forwarding of each Activity and
 * Application lifecycle callback. init is the only method here that takes an ICallBack2Zalbetro,
 * together with the JF app id and key. Every method returns void, so any outcome has to come back
 * through that callback or through other shared state.
 */
package com.melnetix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelRoleInfo;
import com.melnetix.inter.ICallBack2Zalbetro;

/**
 * What the JF SDK facade calls on the channel manager built by ZalbetroChannelFactory.
 */
public abstract class ChannelBaseManager {
    public abstract void init(Activity activity, String jfappId, String jfappkey, ICallBack2Zalbetro callBack);

    public abstract void doLogin(Activity activity);

    public abstract void saveToken();

    public abstract void syncInfo(ChannelRoleInfo roleInfo);

    public abstract void logoutLogin();

    public abstract void exitLogin(Activity activity);

    public abstract void showFloatView(Activity context);

    public abstract void removeFloatView();

    /**
     * showPay and channelPay take the same ChannelPayBean. Unlike IChannelInterface.showPay,
     * neither takes an Activity.
     */
    public abstract void showPay(ChannelPayBean payBean);

    public abstract void channelPay(ChannelPayBean payBean);

    public abstract void onSwitch();

    public abstract void onCreate(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onBackPressed(Activity activity);

    /**
     * Receives the Application, not an Activity, unlike the other lifecycle methods.
     */
    public abstract void onConfigurationChanged(Application application, Configuration newConfig);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void appOnCreate(Application application, Context context);

    public abstract void appAttachBaseContext(Context context);

    public abstract void openActPage(Activity activity, String actId, String actUrl);

    /**
     * Untyped varargs: the number and types of arguments are agreed only between the caller and
     * the implementation.
     */
    public abstract void openThirdAct(Object... params);
}
