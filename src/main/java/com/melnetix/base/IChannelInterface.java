/*
 * Contract for a channel implementation as the manager drives it. setCallback hands over the
 * ICallBack2Manager, and init receives the activity and a string map of parameters. Account,
 * payment, float view and lifecycle calls follow. ChannelBaseProxy stores the callback and the
 * activity, so both stay null there until setCallback and init have run. getThirdType is the only
 * method that returns a value.
 */
package com.melnetix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelRoleInfo;
import com.melnetix.inter.ICallBack2Manager;

import java.util.Map;

/**
 * What the channel manager calls on a channel implementation.
 */
public interface IChannelInterface {
    void setCallback(ICallBack2Manager callback);

    void init(Activity activity, Map<String, String> params);

    String getThirdType();

    void switchAccount(Activity activity);

    void doLogin(Activity activity);

    void exitLogin(Activity activity);

    void syncUserId(String oauth);

    void syncInfo(ChannelRoleInfo info);

    /**
     * Unlike ChannelBaseManager.showPay, this one takes the Activity explicitly along with the
     * bean.
     */
    void showPay(Activity activity, ChannelPayBean payBean);

    void showFloatView(Activity activity);

    void removeFloatView();

    void logoutLogin();

    void onCreate(Activity activity);

    void onWindowFocusChanged(boolean hasFocus);

    void appAttachBaseContext(Context base);

    void appOnCreate(Application application, Context context);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Application application, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Untyped varargs, as in ChannelBaseManager.openThirdAct; the meaning of each argument depends
     * on the implementation.
     */
    void openThirdAct(Object... params);
}
