/*
 * Abstract bridge whose @JavascriptInterface methods are called by page scripts in a WebView. They
 * push device info into the page, vibrate, open links or other apps, copy text and forward ad
 * requests to an ad manager. Subclasses supply evalJS, which is given script text to run in the
 * page, and reportEvent. An init overload must run first, because most methods dereference the
 * stored Activity. Only the four-argument overload sets the manager.
 */
package com.zalsarel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zalsarel.activity.MixAppActivity;
import com.zalsarel.ads.BaseAdManager;
import com.zalsarel.ads.BaseAdParams;
import com.zalsarel.base.R;
import com.zalsarel.utils.DeviceUtil;

public abstract class SdkHelperBase {

    /**
     * Null until an init overload runs. Used for system services, UI-thread posting and starting
     * activities.
     */
    protected Activity context = null;
    protected BaseAdManager manager = null;

    public <T extends BaseAdManager> void init(Activity context) {
        this.context = context;
    }

    /**
     * 初始化
     * @param context       app上下文
     * @param adManager     广告管理器类
     * @param adConfig      广告配置信息
     * @param sdkListener   sdk回调接口
     */
    public <T extends BaseAdManager> void init(Activity context, T adManager, BaseAdParams adConfig, BaseAdManager.SdkListener sdkListener) {
        this.context = context;
        // 保存广告管理类
        this.manager = adManager;
        // The field is assigned before delegating, so the ad methods already see the manager if
        // adManager.init triggers one of them.
        adManager.init(context, this, adConfig, sdkListener);
    }

    @JavascriptInterface
    public void inited() {
        // Builds a statement such as window.systemInfo = { deviceId: 'a', phoneModel: 'b',
        // phoneBrand: 'c' } and hands it to evalJS.
        StringBuilder sb = new StringBuilder();
        sb.append("window.systemInfo").append(" = ");
        String systemInfo = String.format("{ deviceId: '%s', phoneModel: '%s', phoneBrand: '%s' }",
                    DeviceUtil.getDeviceId(this.context),
                    DeviceUtil.getPhoneModel(),
                    DeviceUtil.getPhoneBrand());
        sb.append(systemInfo);
        evalJS(sb.toString());
        if (this.context instanceof MixAppActivity) {
            // WebView bridge calls arrive on a background thread, so the activity callback is
            // posted to the UI thread. Contexts that are not a MixAppActivity receive only the
            // script.
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MixAppActivity) SdkHelperBase.this.context).onGameInited();
                }
            });
        }
    }

    @JavascriptInterface
    public void doVibrate(int millisecond, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(millisecond);
    }

    @JavascriptInterface
    public void doReview() {

    }

    @JavascriptInterface
    public void doShare() {

    }

    @JavascriptInterface
    public abstract void reportEvent(String eventName, String eventParams);

    @JavascriptInterface
    public void openURL(final String url) {
        // First tries the stock browser component. If starting it throws, for example when that
        // package is absent, it falls back to a chooser listing any app that handles the URL,
        // titled from tips_choose_browser.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    SdkHelperBase.this.context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    SdkHelperBase.this.context.startActivity(Intent.createChooser(intent, SdkHelperBase.this.context.getString(R.string.tips_choose_browser)));
                }
            }
        });
    }

    @JavascriptInterface
    public void openApp(String key) {
        PackageManager packageManager = context.getPackageManager();
        // A missing package is logged and a fixed web page is opened through openURL instead.
        if (checkPackageInfo(key)) {
            Intent openApp = packageManager.getLaunchIntentForPackage(key);
            context.startActivity(openApp);
        } else {
            Log.w("SdkHelper", "openApp: 没有安装目标应用 -> " + key);
            openURL("https://www.baidu.com");
        }
    }

    /**
     * 检查包是否存在
     *
     * @param packageName 包名
     * @return 是否已安装
     */
    private boolean checkPackageInfo(String packageName) {
        // Gives true only when getPackageInfo finds the package. NameNotFoundException leaves
        // packageInfo null, so the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        // 获取系统剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通剪贴文本
        ClipData clip = ClipData.newPlainText("Label", text);
        // 将剪贴文本存入剪贴板中
        clipboard.setPrimaryClip(clip);
    }



    @JavascriptInterface
    public void showBoxAd() {
        // Each ad method forwards only when the four-argument init supplied a manager. Otherwise
        // the call does nothing.
        if (manager != null) {
            manager.showBoxAd();
        }
    }

    @JavascriptInterface
    public void showInsertAd() {
        if (manager != null) {
            manager.showInsertAd();
        }
    }

    @JavascriptInterface
    public void showFullScreenAd() {
        if (manager != null) {
            manager.showFullScreenAd();
        }
    }

    @JavascriptInterface
    public void showSplashAd() {
        if (manager != null) {
            manager.showSplashAd();
        }
    }

    @JavascriptInterface
    public void showBannerAd(boolean show) {
        if (manager != null) {
            manager.showBannerAd(show);
        }
    }

    @JavascriptInterface
    public void showVideoAd(String adId, String data) {
        if (manager != null) {
            manager.showVideoAd(adId, data);
        }
    }

    public abstract void evalJS(String js);

    /**
     * Serialises extraData with Gson, or uses {} when it is null, then schedules
     * App.doCallbackFunc in the page after 250 ms. Example: callbackId "7", result 0 and null data
     * give setTimeout(()=>{App.doCallbackFunc(7,{errCode:0,data:{}})},250);. callbackId is
     * inserted bare, so a string id must already carry its own quotes.
     */
    public void doCallbackJs(String callbackId, int result, Object extraData) {
        String extraText = "{}";
        if (extraData != null) {
            extraText = new Gson().toJson(extraData);
        }

        evalJS(String.format("setTimeout(()=>{App.doCallbackFunc(%s,{errCode:%d,data:%s})},250);", callbackId, result, extraText));
    }
}
