/*
 * Checks the AppActivity shell and the page's utility calls on its bridge: the splash and progress
 * bar, keep-screen-on, the wake lock held by ScreenWakeUpService, the WebView loading the bundled
 * page with SdkHelperImpl exposed as "SdkHelper", connectivity broadcasts and the SdkHelperImpl
 * helpers. AppFixture.game builds the game, AppFixture.page is the bridge object and pageGets
 * waits for a script the activity sends into the page. Each test starts from a fresh process
 * state.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalsarel.activity.LauncherMain;
import com.zalsarel.activity.service.ScreenWakeUpService;
import com.zalsarel.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The game screen and the page's utility calls on its bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class GameShellTest {

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    @Test
    public void theGameShowsItsSplashKeepsAwakeLoadsThePageAndEndsTheSplashOnceBothSidesInited() {
        AppActivity game = AppFixture.game();
        View splash = game.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.splash_progress_bar).getVisibility());
        // A nonzero masked value means the window keeps the screen on.
        assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The game starts ScreenWakeUpService, but Robolectric only records the intent, so the
        // test builds the service from it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<ScreenWakeUpService> awake = Robolectric.buildService(ScreenWakeUpService.class, service).create().startCommand(0, 1);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        awake.startCommand(0, 2); // started again while running
        awake.destroy();
        // Even after a second start while running, destroy leaves the wake lock released.
        assertFalse(lock.isHeld());

        ShadowWebView web = shadowOf((WebView) game.findViewById(R.id.webView));
        assertEquals("file:android_asset/web-mobile/index.html", web.getLastLoadedUrl());
        // The page's bridge object is the same SdkHelperImpl instance AppFixture.page returns.
        assertSame(AppFixture.page(), web.getJavascriptInterface("SdkHelper"));

        AppFixture.page().inited();
        Host.pass(Duration.ofSeconds(2)); // the progress bar runs full
        // The splash ends only when both the page and the SDK report init; the page alone, even
        // with the progress bar full, keeps it up.
        assertEquals(View.VISIBLE, splash.getVisibility()); // the SDK has not said inited yet
        AppFixture.initSdk(game);
    }

    @Test
    public void aNetworkChangeToastsAndTellsThePage() {
        AppActivity game = AppFixture.game();
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        // A null active network counts as disconnected, so the page is told false and a toast is
        // shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppFixture.pageGets("emit?.('onNetworkStatusChange', false)");
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppFixture.pageGets("emit?.('onNetworkStatusChange', true)");
        assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeUtilitiesDoTheirWork() {
        AppActivity game = AppFixture.game();
        SdkHelperImpl page = AppFixture.page();
        page.copyToClipboard("邀请码 A1");
        assertEquals("邀请码 A1", game.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

        page.openURL("https://news.example/notice");
        assertEquals("https://news.example/notice", Host.nextStarted().getDataString());
        // Opening this app's own package starts its launcher activity.
        page.openApp(game.getPackageName());
        assertEquals(LauncherMain.class.getName(), Host.nextStarted().getComponent().getClassName());
        // A package that is not installed opens a web page instead.
        page.openApp("com.example.absent"); // not installed: a web page instead
        assertEquals("https://www.baidu.com", Host.nextStarted().getDataString());

        page.doVibrate(300, 100);
        // The vibrator records the first argument as the duration; the second is not checked here.
        assertEquals(300, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());

        // The last two arguments are callback ids: the positive button answers 7, the negative one
        // answers 8, both with errCode 0.
        page.showModal("确定购买？", "提示", "7", "8");
        AlertDialog modal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定购买？", shadowOf(modal).getMessage().toString());
        modal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.pageGets("App.doCallbackFunc(7,{errCode:0");
        page.showModal("确定购买？", "提示", "7", "8");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppFixture.pageGets("App.doCallbackFunc(8,{errCode:0");

        // Here a video ad answers its callback id 9 right away, with errCode 0 and empty data.
        page.showVideoAd("ad1", "9");
        AppFixture.pageGets("App.doCallbackFunc(9,{errCode:0,data:{}}");
    }
}
