/*
 * Opens a web page and lets its script reach the SDK. createWebViewActivity is the way in and puts
 * the URL into the intent. Each call from the page becomes an app-local broadcast, whose "event"
 * extra names the call, for a receiver elsewhere to act on.
 */
package com.melnetix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnetix.util.Constance;
import com.melnetix.util.ResourceUtils;

/**
 * Shows the page of the "URL" extra. The activity page talks back through the JFSDK interface;
 * its events go out as broadcasts of Constance.ACT_RECEIVER_ACTION.
 */
public class WebViewActivity extends Activity {

    public static void createWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "jf_sdk_webview_activity"));
        WebView webView = findViewById(ResourceUtils.getId(this, "sdk_webview_activity"));
        // The JFSDK bridge only works with JavaScript turned on; DOM storage serves pages that use
        // localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Every @JavascriptInterface method of this activity becomes callable from the page as
        // JFSDK.<name>.
        webView.addJavascriptInterface(this, "JFSDK");
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @JavascriptInterface
    public void openRechargePage() {
        // The WebView runs this on its own JavaScript thread, not the main thread; setPackage
        // keeps the broadcast within this app.
        sendBroadcast(new Intent(Constance.ACT_RECEIVER_ACTION).setPackage(getPackageName()).putExtra("event", "openRechargePage"));
    }

    @JavascriptInterface
    public void onChangeActState(String entryId, boolean state) {
        sendBroadcast(new Intent(Constance.ACT_RECEIVER_ACTION).setPackage(getPackageName())
                .putExtra("event", "onChangeActState").putExtra("entryId", entryId).putExtra("state", state));
    }
}
