/*
 * WebViewClient that serves the game's files locally. A request under the remote URL is mapped to
 * a path in the "web-mobile/" folder and answered from the saved cache, then from bundled assets,
 * and otherwise by a download that fills the cache. Other requests return null so the WebView
 * loads them normally. After each history update it also sets two page globals, and it keeps every
 * navigation inside the same WebView.
 */
package com.zalsarel.activity.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsarel.utils.UIUtil;

public abstract class MixWebClient extends WebViewClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract String getRemoteURL();

    public MixWebClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Runs on every history update, so both globals are set again after each navigation.
        // deviceFrameRate gets the display refresh rate from UIUtil.
        view.evaluateJavascript("window.globalThis = window.globalThis || window;", null);
        view.evaluateJavascript("window.deviceFrameRate = " + UIUtil.getRefreshRate(context) + ";", null);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        // The request overload hands over to the string overload, so both paths share the same
        // interception logic.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
        // 在此处处理网络请求拦截逻辑
        String remoteURL = getRemoteURL();
        String localFolder = "web-mobile/";
        if (url.startsWith(remoteURL)) { // 折分出相对路径
            // The remote prefix is replaced by the local folder, so a URL made of the prefix plus
            // "res/a.png" becomes "web-mobile/res/a.png".
            String relativePath = url.replace(remoteURL, localFolder);
            // The page URL itself, and any path that resolves outside web-mobile, for example one
            // that uses "../", are left to normal network loading.
            if (!remoteURL.equals(url) && MixWebFileUtil.isInFolder(context, localFolder, relativePath)) { // 排除首页和目录外的路径, 依次尝试本地缓存、内置资源, 都没有则联网下载并缓存
                WebResourceResponse cacheResponse = MixWebFileUtil.getCacheFileResponse(context, relativePath);
                if (cacheResponse != null) {
                    Log.e("WebViewHook Cache", url);
                    return cacheResponse;
                } else {
                    WebResourceResponse assetResponse = MixWebFileUtil.getAssetFileResponse(context, relativePath);
                    if (assetResponse != null) {
                        Log.e("WebViewHook Asset", url);
                        return assetResponse;
                    } else {
                        Log.e("WebViewHook Download", url);
                        return MixWebFileUtil.getNetworkFileResponse(context, url, relativePath);
                    }
                }
            } else {
                Log.e("WebViewHook Network", url);
                return null;
            }
        }
        Log.e("WebViewHook Network", url);
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps the navigation inside this WebView instead of handing
        // it to another app.
        view.loadUrl(url); // 在当前 WebView 中加载新的 URL
        return true;
    }

}
