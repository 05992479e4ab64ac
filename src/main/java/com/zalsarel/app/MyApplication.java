/*
 * Application entry that picks the launch target and tracks activity visibility. onCreate reads
 * the needPolicy manifest meta-data and the stored "policy" consent flag, then sets
 * LauncherMain.mMainActivityClass to either the policy screen or the main game activity. The
 * lifecycle callbacks keep a count of started activities and keep LauncherMain.mAppActivity
 * pointing at the main activity while it lives.
 */
package com.zalsarel.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zalbetro.sdk.juefengsdk.JfApplication;
import com.zalsarel.activity.LauncherMain;
import com.zalsarel.utils.SPUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.PolicyActivity;

public class MyApplication extends JfApplication implements Application.ActivityLifecycleCallbacks {
    protected static String MAIN_ACTIVITY_NAME = "org.cocos2dx.javascript.AppActivity";
    /**
     * Incremented on start and decremented on stop, so it counts the activities that are currently
     * started; zero means none is visible.
     */
    protected int mActivityCount = 0;
    protected boolean enteredBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);


        PackageManager packageManager = this.getPackageManager();
        ApplicationInfo applicationInfo = null;  //这里的PackageManager需要使用getApplicationInfo的参数flag，需要指定为GET_META_DATA
        try {
            // GET_META_DATA is needed, otherwise metaData is not filled in. A
            // NameNotFoundException is rethrown unchecked, which stops startup.
            applicationInfo = packageManager.getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        // Only the exact string "yes" turns on the consent flow; any other value, an absent key or
        // no meta-data at all sends the user straight to AppActivity.
        if (applicationInfo.metaData != null && "yes".equals(applicationInfo.metaData.getString("needPolicy"))) {
            // 需要隐私协议
            if ((boolean) SPUtil.get(getApplicationContext(), "policy", false)) {
                // 用户已经同意了隐私协议
                LauncherMain.mMainActivityClass = AppActivity.class;
            } else {
                // 用户还没同意隐私协议, 显示实现隐私协议
                LauncherMain.mMainActivityClass = PolicyActivity.class;
            }
        } else {
            // 不需要隐私协议
            LauncherMain.mMainActivityClass = AppActivity.class;
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is registered in LauncherMain only when its local class name equals
        // MAIN_ACTIVITY_NAME.
        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            LauncherMain.mAppActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;
        Log.d("TAG", "onActivityStopped: " + activity.getLocalClassName());
        // A stopped main activity is cleared only if it is finishing, so one that is merely hidden
        // stays registered. enteredBackground is set when this stop brings the count to zero, for
        // example one started activity stopping takes it from 1 to 0.
        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            if (activity.isFinishing()) {
                LauncherMain.mAppActivity = null;
            }
            if (mActivityCount == 0) {
                enteredBackground = true;
                Log.e("Application", "onActivityStopped: 真退到后台！！！！");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
