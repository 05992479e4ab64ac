/*
 * Multidex application base that tracks the main activity and whether the app has left the
 * foreground. onCreate registers itself for lifecycle callbacks first, so the first activity's
 * creation is seen. The started and stopped callbacks keep a running count of visible activities.
 * The main activity is published in LauncherMain.mAppActivity while it is alive. mainActivityName
 * is a protected, non-final field, so a subclass can change it before activities are created.
 */
package com.zalsarel.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zalsarel.activity.LauncherMain;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    protected String mainActivityName = "org.cocos2dx.javascript.AppActivity";
    protected int mActivityCount = 0;
    protected boolean enteredBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        preloadMixWebRes();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is published only when its local class name matches mainActivityName.
        if (activity.getLocalClassName().equals(mainActivityName)) {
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
        // The reference is cleared only for a finishing main activity. enteredBackground flips
        // when this stop leaves no started activities, for instance when the count goes from 1 to
        // 0.
        if (activity.getLocalClassName().equals(mainActivityName)) {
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


    /**
     * The buffer is sized from available() and filled in one read, then decoded as UTF-8; null is
     * returned when the asset cannot be opened or read.
     */
    private String readJsonFromAssets(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void preloadMixWebRes() {
    }
}
