/*
 * Shared base for ad integrations: init stores the activity, helper, parameters and listener, then
 * runs the subclass hooks initSdk and initAds and finally the splash check, in that order.
 * Subclasses call sdkInited once their SDK is ready, which notifies the listener. Results go back
 * to the script side through setCallback or evalJS on the same helper. getRootView lazily supplies
 * a full-window overlay for ad views.
 */
package com.zalsarel.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalsarel.SdkHelperBase;
import com.zalsarel.utils.SPUtil;

import java.util.HashMap;

public abstract class BaseAdManager implements BaseAdMethods {
    protected Activity activity;
    protected SdkHelperBase sdkHelper;
    protected BaseAdParams params;
    protected ViewGroup rootView;
    private SdkListener sdkListener;

    /**
     * All four fields are set before any hook runs, because initSdk, initAds and the splash check
     * may read them.
     */
    public void init(Activity context , SdkHelperBase helper, BaseAdParams params, BaseAdManager.SdkListener listener) {
        activity = context;
        sdkHelper = helper;
        this.params = params;
        sdkListener = listener;

        initSdk();
        initAds();
        checkSplashAd();
    }

    protected void sdkInited() {
        if (sdkListener != null) {
            sdkListener.onSdkInited();
        }
    }

    /**
     * The "new" flag is read with a default of true, so the first launch skips the splash ad; it
     * is then written as false, so later launches show it.
     */
    protected void checkSplashAd() {
        if (!(boolean)SPUtil.get(activity,"new",true)) {
            showSplashAd();
        }
        SPUtil.put(activity,"new",false);
    }

    public Context getContext() {
        return activity;
    }

    /**
     * The overlay is created once and cached, so repeated calls return the same view instead of
     * adding another one to the decor view.
     */
    public ViewGroup getRootView() {
        if (rootView == null) {
            rootView = new RelativeLayout(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup rootparent = (ViewGroup)activity.getWindow().getDecorView();
            rootparent.addView(rootView, params);
        }
        return rootView;
    }

    /**
     * The toast is posted to the UI thread so this can be called from any thread; length is passed
     * as the Toast duration.
     */
    public void makeToast(int length, String str) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), str, length).show();
            }
        });
    }

    /**
     * params must carry a "callbackId" entry naming the script callback; the whole map is sent
     * along with code.
     */
    public void setCallback(int code, HashMap params) {
        sdkHelper.doCallbackJs( (String) params.get("callbackId"), code, params);
    }

    public void evalJS(String callbackFuncStr) {
        sdkHelper.evalJS(callbackFuncStr);
    }

    abstract protected void initSdk();
    abstract protected void initAds();

    public interface SdkListener {
        void onSdkInited();
    }
}
