/*
 * Abstract base activity that runs a web game in a WebView behind a splash screen whose progress
 * bar grows once per display frame. onCreate builds the layout, the frame callback, the WebView
 * with the subclass's SDK helper exposed to page script as "SdkHelper", the splash images and a
 * connectivity receiver that reports network changes to the page. The Choreographer callback runs
 * only between onResume and onPause and drives onUpdate, which advances the bar. The splash is
 * removed only after the bar is full and onGameInited has been called. Subclasses call
 * loadMixGame, whose URL becomes the prefix that MixWebClient maps to local files.
 */
package com.zalsarel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalsarel.SdkHelperBase;
import com.zalsarel.activity.receiver.NetworkChangeReceiver;
import com.zalsarel.activity.service.ScreenWakeUpService;
import com.zalsarel.activity.webview.MixWebClient;
import com.zalsarel.base.R;
import com.zalsarel.utils.UIUtil;

public abstract class MixAppActivity extends Activity {
    protected WebView webView;
    /**
     * Previous frame time in nanoseconds. It is zero before the first frame, so the first delta
     * equals the raw frame timestamp.
     */
    private long lastFrameTimeNanos = 0L;
    private Choreographer.FrameCallback frameCallback;
    private boolean gameInited = false;
    private ImageView progressImageView;
    private Bitmap progressOriginalBitmap;
    private Bitmap progressLastBitmap;
    private String gameUrl;
    protected int splashBgId = R.drawable.splash_bg;
    protected int splashProgressBarId = R.drawable.splash_progress_bar;
    protected int splashProgressBarBgId = R.drawable.splash_progress_bar_bg;
    /**
     * Frames the bar needs to go from empty to full. With 60, progress grows by about 0.0167 per
     * frame, which is about one second on a 60 Hz display.
     */
    protected double progressFrames = 60;
    /**
     * Read by initWebView during onCreate, so a subclass must set it before that point.
     */
    protected boolean isDebuggable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-root instance finishes without any setup, so networkChangeReceiver stays null and
        // onDestroy skips unregistering.
        if (!isTaskRoot()) {// 确保当前是任务根Activity
            finish();
            return;
        }

        // 隐藏系统UI
        UIUtil.hideSystemUI(this);

        // 启动屏幕常亮服务
        startService(new Intent(this, ScreenWakeUpService.class));

        // 设置内容视图
        setContentView(R.layout.layout_mixapp);

        // 设置启动屏资源
        setSplashView(R.layout.layout_splash);

        // 初始化帧回调
        initFrameCallback();

        // 初始化WebView
        initWebView();

        // 初始化启动屏
        initSplash();

        // 初始化网络监听
        initNetworkChangeReceiver();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    private void initNetworkChangeReceiver() {
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both branches show a toast and emit 'onNetworkStatusChange' with true or false.
                // The optional chaining keeps the script from throwing if the page has not defined
                // App.Utils.EventManager yet.
                if (networkChangeReceiver.isNetworkAvailable(context)) {
                    Toast.makeText(context, "网络已连接", Toast.LENGTH_SHORT).show();
                    getSdkHelperImpl().evalJS("App?.Utils?.EventManager?.emit?.('onNetworkStatusChange', true);");
                } else {
                    Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show();
                    getSdkHelperImpl().evalJS("App?.Utils?.EventManager?.emit?.('onNetworkStatusChange', false);");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // The receiver is registered at runtime, so it gets connectivity broadcasts only until
        // onDestroy unregisters it.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
    }

    private void setSplashView(int layoutResId) {
        // The splash container comes from layout_mixapp, so this must run after setContentView and
        // before initSplash looks up views inside the splash layout.
        FrameLayout container = findViewById(R.id.splash);
        View.inflate(this, layoutResId, container);
    }

    private void initFrameCallback() {
        frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // The nanosecond delta is divided by 1e6 to get milliseconds, so 16,666,667 ns
                // becomes about 16.67 ms. Reposting on every frame keeps the loop going until
                // onPause removes the callback.
                long deltaTimeNanos = frameTimeNanos - lastFrameTimeNanos;
                lastFrameTimeNanos = frameTimeNanos;
                onUpdate(deltaTimeNanos / 1e6);
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
    }

    private void initWebView() {
        WebView.setWebContentsDebuggingEnabled(isDebuggable); //开启调试
        webView = findViewById(R.id.webView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); //开启硬件加速
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getPath() + "/web-cache");
        // The client reads gameUrl on each request, so it always uses the URL from the latest
        // loadMixGame call.
        webView.setWebViewClient(new MixWebClient(this) {
            @Override
            public String getRemoteURL() {
                return gameUrl;
            }
        });
        SdkHelperBase sdkHelperImpl = getSdkHelperImpl();
        // The helper is initialised with this activity before page script can reach it through the
        // JavaScript interface.
        sdkHelperImpl.init(this);

        webView.addJavascriptInterface(sdkHelperImpl, "SdkHelper");
    }

    private void initSplash() {
        // 下方适配
        FrameLayout layout_splash_progress = findViewById(R.id.splash_progress);
        FrameLayout.LayoutParams layout_splash_progress_layoutParams = (FrameLayout.LayoutParams) layout_splash_progress.getLayoutParams();
        {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            double percent = 0.125;
            // The progress area sits 12.5% of the screen height above the bottom, so a 1920 px
            // tall screen gives a 240 px margin.
            layout_splash_progress_layoutParams.bottomMargin = (int) (outMetrics.heightPixels * percent);
        }
        layout_splash_progress.setLayoutParams(layout_splash_progress_layoutParams);

        // 适配开屏图到全屏,适配进度条宽度和进度条背景框宽度
        adaptImage(R.id.splash_bg, splashBgId, 1f);
        adaptImage(R.id.splash_progress_bar, splashProgressBarId, 0f);
        adaptImage(R.id.splash_progress_bar_bg, splashProgressBarBgId, 1f);

        findViewById(R.id.splash).setVisibility(View.VISIBLE);
    }

    private void adaptImage(int imageViewResId, int bitmapResId, float xScale) {
        ImageView imageView = findViewById(imageViewResId);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
        // The work is posted so it runs after layout, when the measured sizes are set.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = imageView.getMeasuredWidth();
                int viewHeight = imageView.getMeasuredHeight();
                int imageWidth = originalBitmap.getWidth();
                int imageHeight = originalBitmap.getHeight();
                float scaleWidth = (float) viewWidth / imageWidth;
                float scaleHeight = (float) viewHeight / imageHeight;
                // The smaller ratio fits the image inside the view and keeps its aspect ratio. A
                // 1080x1920 view with a 1000x1000 image gives 1.08 and 1.92, and 1.08 is chosen.
                float finalScale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
                Bitmap scaleBitmap = UIUtil.scaleBitmap(originalBitmap, finalScale, xScale);
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(null);
                imageView.setImageBitmap(scaleBitmap);
                // Each call decodes its own copy of the image, and once the scaled copy is shown
                // that copy is no longer needed.
                originalBitmap.recycle();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Frame updates, and with them the splash bar, run only while the activity is resumed.
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    /**
     * Subclasses may override this hook, but the bar stops moving unless the override calls super.
     */
    protected void onUpdate(double deltaTimeMilliseconds) {
        updateProgress(deltaTimeMilliseconds);
    }

    private double progress = 0;

    private void updateProgress(double deltaTimeMilliseconds) {
        // When the bar is full, the first frame clears the view reference and calls checkSplashEnd
        // once. Later frames return at once.
        if (progress >= 1) {
            if (progressImageView != null) {
                progressImageView = null;
                checkSplashEnd();
            }
            return;
        }

        // The first frame only loads the view and the source bitmap, so progress starts rising on
        // the second frame.
        if (progressImageView == null) {
            progressImageView = findViewById(R.id.splash_progress_bar);
            progressOriginalBitmap = BitmapFactory.decodeResource(getResources(), splashProgressBarId);
        } else {
            // Each frame adds a fixed step and ignores deltaTimeMilliseconds; the value is then
            // capped at 1.
            progress += 1 / progressFrames;
            if (progress > 1) {
                progress = 1;
            }
            // 需要进行缩放比例
            int viewWidth = progressImageView.getMeasuredWidth();
            int viewHeight = progressImageView.getMeasuredHeight();
            int imageWidth = progressOriginalBitmap.getWidth();
            int imageHeight = progressOriginalBitmap.getHeight();
            float scaleWidth = (float) viewWidth / imageWidth;
            float scaleHeight = (float) viewHeight / imageHeight;
            float finalScale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            Bitmap scaleBitmap = UIUtil.scaleBitmap(progressOriginalBitmap, finalScale, (float) progress);
            progressImageView.setImageBitmap(null);
            progressImageView.setImageBitmap(scaleBitmap);

            // The previous frame's bitmap is recycled only after the view has been given the new
            // one.
            if (progressLastBitmap != null) {
                progressLastBitmap.recycle();
            }
            progressLastBitmap = scaleBitmap;
        }
    }

    private void checkSplashEnd() {
        // Both onGameInited and the end of the bar call this, so whichever finishes last removes
        // the splash.
        if (gameInited && progress >= 1) {
            if (progressOriginalBitmap != null) {
                progressOriginalBitmap.recycle();
            }
            if (progressLastBitmap != null) {
                progressLastBitmap.recycle();
            }
            progressOriginalBitmap = null;
            progressLastBitmap = null;

            FrameLayout container = findViewById(R.id.splash);
            container.removeAllViews();
            container.setVisibility(View.INVISIBLE);
            System.gc();
        }
    }

    /**
     * Called in initWebView and again for every network change event.
     */
    protected abstract SdkHelperBase getSdkHelperImpl();

    protected void loadMixGame() {
        // By default the game loads from the bundled web-mobile build, the same folder
        // MixWebClient maps requests to.
        loadMixGame("file:android_asset/web-mobile/index.html");
    }

    protected void loadMixGame(String url) {
        this.gameUrl = url;
        webView.loadUrl(gameUrl);
    }

    /**
     * Raising progress to at least 0.95 lets the bar finish within a few frames. With
     * progressFrames 60 it needs about three more steps of 0.0167.
     */
    public void onGameInited() {
        gameInited = true;
        if (progress < 0.95) {
            progress = 0.95;
        }
        checkSplashEnd();
    }

    /**
     * WebView calls are posted to the UI thread. The callback receives the script's result and may
     * be null.
     */
    public void evalJs(final String script, final ValueCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, callback);
            }
        });
    }
}
