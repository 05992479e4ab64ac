/*
 * Exercises library pieces under Robolectric against one resumed Activity and one call log: the
 * SDK dialogs answering through an ICallBack2Manager proxy, MResource lookups by name, a
 * BaseAdManager subclass driven through SdkHelperImpl, UIUtil bitmap scaling and MixWebClient's
 * request interception. Most tests record method names into calls and then compare the whole list,
 * so the order of the entries is part of what is checked. JUnit builds a new instance for each
 * test, so the activity and the log start fresh every time.
 */
package com.zalsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dalverex.Jp.MResource;
import com.melnetix.inter.ICallBack2Manager;
import com.melnetix.ui.widget.ExitAccountDialog;
import com.melnetix.ui.widget.ExitLoginDialog;
import com.melnetix.ui.widget.PrivacyDialog;
import com.melnetix.util.ResourceUtils;
import com.zalsarel.activity.webview.MixWebClient;
import com.zalsarel.ads.BaseAdManager;
import com.zalsarel.ads.BaseAdParams;
import com.zalsarel.base.R;
import com.zalsarel.utils.UIUtil;

import org.cocos2dx.javascript.SdkHelperImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library parts: the SDK's dialogs, the ads base, MResource, the bitmap scaling and the web client's resources. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * setupActivity takes the Activity through create, start and resume, so the dialogs below have
     * a window to attach to.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * The proxy, the Ads hooks and the callbacks all append here, and the assertions compare
     * against the whole list in order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void dialogsAnswerThroughTheirCallbacks() {
        // The dynamic proxy implements every ICallBack2Manager method by logging the method's name
        // and returning null, so the test sees which callback each button reaches.
        ICallBack2Manager manager = (ICallBack2Manager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICallBack2Manager.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        ExitLoginDialog exitLogin = new ExitLoginDialog(activity, manager);
        exitLogin.show();
        // The play-later button gives onCancelExit and closes the dialog, so the dialog is shown a
        // second time to reach its exit button.
        exitLogin.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_play_sometime")).performClick();
        exitLogin.show();
        exitLogin.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_exit_game")).performClick();
        ExitAccountDialog exitAccount = new ExitAccountDialog(activity, manager);
        exitAccount.show();
        exitAccount.findViewById(ResourceUtils.getId(activity, "sdk_tvbutton_exit_game")).performClick();
        // Expected order: the login dialog's cancel, then its exit, then the account dialog's
        // exit.
        assertEquals(Arrays.asList("onCancelExit", "onExit", "onExit"), calls);
        assertFalse(exitLogin.isShowing() || exitAccount.isShowing());

        // Its callback appends "finish", which must land at index 3, right after the three manager
        // calls above.
        PrivacyDialog privacy = new PrivacyDialog(activity, () -> calls.add("finish"));
        privacy.show();
        // The WebView shadow records the last loadUrl, so just showing the dialog must already
        // load the agreement page.
        assertEquals("https://api.gamesdk.example/view/wap/userAgreement.html",
                shadowOf((WebView) privacy.findViewById(ResourceUtils.getId(activity, "privacy_webView"))).getLastLoadedUrl());
        privacy.findViewById(ResourceUtils.getId(activity, "sdk_tv_button_privacy_confirm")).performClick();
        assertEquals("finish", calls.get(3));
        assertFalse(privacy.isShowing());
    }

    @Test
    public void resourcesAndManifestValuesByName() {
        // getIdByName must resolve a type and name to the same int as the generated R constant.
        assertEquals(R.layout.sdk_dialog_exit_game, MResource.getIdByName(activity, "layout", "sdk_dialog_exit_game"));
        assertEquals("1208", MResource.getDatainfo(activity, "wputao_gameid"));
        // A missing key comes back as the text "null" rather than a Java null, so callers compare
        // against that string.
        assertEquals("null", MResource.getDatainfo(activity, "absent"));
    }

    /**
     * Each hook logs a tag; initSdk calls sdkInited() at once, and the expected list shows that
     * this runs the caller's callback and then initAds.
     */
    private class Ads extends BaseAdManager {
        @Override protected void initSdk() { calls.add("initSdk"); sdkInited(); }
        @Override protected void initAds() { calls.add("initAds"); }
        @Override public void showBoxAd() { calls.add("box"); }
        @Override public void showInsertAd() { calls.add("insert"); }
        @Override public void showFullScreenAd() { calls.add("fullScreen"); }
        @Override public void showSplashAd() { calls.add("splash"); }
        @Override public void showBannerAd(boolean show) { calls.add("banner " + show); }
        @Override public void showVideoAd(String adId, String data) { calls.add("video"); }
    }

    @Test
    public void adsBaseInitsItsManagerSkipsTheSplashOnTheFirstLaunchAndForwardsThePagesAdCalls() {
        // The anonymous params fill appId in their init hook.
        BaseAdParams params = new BaseAdParams() {
            @Override
            protected void init() {
                appId = "ad-app";
            }
        };
        SdkHelperImpl helper = new SdkHelperImpl();
        helper.init(activity, new Ads(), params, () -> calls.add("inited"));
        helper.showBoxAd();
        helper.showInsertAd();
        helper.showFullScreenAd();
        helper.showBannerAd(true);
        // On the first launch no "splash" entry appears, while the page's box, insert, full-screen
        // and banner calls reach the manager in the order they were made.
        assertEquals(Arrays.asList("initSdk", "inited", "initAds", "box", "insert", "fullScreen", "banner true"), calls);

        calls.clear();
        // The second init counts as a later launch: its list ends with "splash" and has no
        // "inited", because no callback is passed.
        helper.init(activity, new Ads(), params, null); // a later launch
        assertEquals(Arrays.asList("initSdk", "initAds", "splash"), calls);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
    public void scaleBitmapDrawsTheKeptLeftPartAtTheNewSize() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // From 200x100 with factors 0.5 and 0.5f the result is 100x50; only its left part is red,
        // as the pixels at x=45 and x=55 on either side of 50 show, and the rest stays
        // transparent.
        Bitmap half = UIUtil.scaleBitmap(source, 0.5, 0.5f);
        assertEquals(100, half.getWidth());
        assertEquals(50, half.getHeight());
        assertEquals(Color.RED, half.getPixel(45, 25));
        assertEquals(Color.TRANSPARENT, half.getPixel(55, 25));
        // The target-size overload with a kept fraction of 3f still reaches the last column at
        // x=99, so a fraction above 1 keeps the whole width.
        assertEquals(Color.RED, UIUtil.scaleBitmap(source, 100, 50, 3f).getPixel(99, 25)); // at most all of it
    }

    /**
     * Reads the whole stream as UTF-8; try-with-resources closes it, which ends a served download.
     */
    private static String read(WebResourceResponse response) throws IOException {
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void webClientServesTheCacheThenTheAssetsThenDownloadsAndCaches() throws IOException {
        String remote = "https://api.gamehub.example/game/";
        // The remote URL is the prefix the client matches requests against.
        MixWebClient client = new MixWebClient(activity) {
            @Override
            public String getRemoteURL() {
                return remote;
            }
        };
        // Passing a null WebView works because these checks need only the URL; the page URL itself
        // is not intercepted.
        assertNull(client.shouldInterceptRequest((WebView) null, remote)); // the page itself
        assertNull(client.shouldInterceptRequest((WebView) null, "https://other.example/a.js"));
        // A foreign URL that merely contains the prefix in its query is also passed through, so
        // the prefix must start the URL.
        assertNull(client.shouldInterceptRequest((WebView) null, "https://other.example/go?to=" + remote + "a.js"));
        // With nothing cached, index.html is served from the bundled assets.
        assertTrue(read(client.shouldInterceptRequest((WebView) null, remote + "index.html")).startsWith("<!DOCTYPE html>"));

        // main.js is neither cached nor bundled, so it is downloaded; the stream is not a
        // FileInputStream, meaning it is served while downloading.
        WebResourceResponse download = client.shouldInterceptRequest((WebView) null, remote + "src/main.js");
        assertFalse(download.getData() instanceof FileInputStream);
        assertEquals("console.log('/game/src/main.js');", read(download));
        // After a complete read the second request comes from a file on disk with the same body.
        WebResourceResponse cached = client.shouldInterceptRequest((WebView) null, remote + "src/main.js");
        assertTrue(cached.getData() instanceof FileInputStream);
        assertEquals("console.log('/game/src/main.js');", read(cached));
        // Reading one byte and closing leaves the download unfinished.
        try (InputStream partly = client.shouldInterceptRequest((WebView) null, remote + "src/util.js").getData()) {
            partly.read(); // the WebView stops reading
        }
        // An unfinished download is not kept, so util.js is downloaded again.
        assertFalse(client.shouldInterceptRequest((WebView) null, remote + "src/util.js").getData() instanceof FileInputStream);

        // A file under files/web-mobile at the same relative path wins over the asset, so the
        // cache is checked before the assets.
        File index = new File(activity.getFilesDir(), "web-mobile/index.html");
        Files.write(index.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
        assertEquals("cached", read(client.shouldInterceptRequest((WebView) null, remote + "index.html")));
    }
}
