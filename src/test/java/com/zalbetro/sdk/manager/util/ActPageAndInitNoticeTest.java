/*
 * Covers the activity page and the init notice switch. openActPage encodes the session token,
 * entry id and title into ActActivityUtils.act_url and starts WebViewActivity. That activity's
 * JFSDK JavaScript interface passes page events on to the callback set on JFSDK. The notice switch
 * is set per app through the server's test control. It either shows the init notice page and stops
 * init before the channel splash, or, for afterLogin, lets init complete.
 */
package com.zalbetro.sdk.manager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melnetix.ui.activity.WebViewActivity;
import com.melnetix.util.Constance;
import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalbetro.sdk.channel.ChannelSplashActivity;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.interf.JfActivityCallBack;
import com.zalsarel.base.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class ActPageAndInitNoticeTest {

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    /** The server is shared: its notice switch goes back off. */
    @After
    public void switchOff() {
        AppFixture.control("/stub/init/switch", "appId", "5001", "switchFlag", "false", "switchType", "");
    }

    /** Forgets started activities until one of the class; returns its intent. */
    @Test
    public void actPageOpensOnTheSessionTokenAndItsEventsReachTheGame() {
        AppActivity game = AppFixture.initedGame();
        SessionUtils.getInstance().setJFToken("t+k/1");
        List<String> events = new ArrayList<>();
        JFSDK.getInstance().setActivityCallBack(game, new JfActivityCallBack() {
            @Override
            public void openRechargePage() {
                events.add("recharge");
            }

            @Override
            public void onChangeActState(String entryId, boolean state) {
                events.add(entryId + " " + state);
            }
        });
        JFSDK.getInstance().openActPage(game, "e 1", "周&年");
        Intent intent = AppFixture.started(WebViewActivity.class);
        // Form-style encoding is expected: + and / in the token become %2B and %2F, the space
        // becomes +, and & and the Chinese text are percent-encoded as UTF-8.
        assertEquals(String.format(ActActivityUtils.act_url, "t%2Bk%2F1", "e+1", "%E5%91%A8%26%E5%B9%B4"), intent.getStringExtra("URL"));

        WebViewActivity page = Host.start(intent);
        // The object registered under the name JFSDK is the activity itself, so its methods are
        // called directly, as the page's script would call them.
        WebViewActivity js = (WebViewActivity) shadowOf((WebView) page.findViewById(R.id.sdk_webview_activity)).getJavascriptInterface("JFSDK");
        js.openRechargePage();
        js.onChangeActState("e1", true);
        // Events reach the callback asynchronously, hence the wait before comparing.
        Host.waitUntil("the page's events", () -> events.size() == 2);
        assertEquals(Arrays.asList("recharge", "e1 true"), events);
    }

    @Test
    public void initNoticeSwitchOpensTheNoticeAndStopsInit() {
        AppFixture.control("/stub/init/switch", "appId", "5001", "switchFlag", "true", "switchType", "init");
        AppActivity game = AppFixture.game();
        AppFixture.page().inited();
        AppFixture.page().initSdk();
        assertEquals(Constance.transferNotice_init + "?appType=android", AppFixture.started(WebViewActivity.class).getStringExtra("URL"));
        switchOff();
        // A few more server round trips: a channel parameters request, had init gone on, has its answer by then.
        int[] trips = {0};
        // Each check of the condition makes one more control request, so three checks leave time
        // for an answer to any channel parameters request that init might have sent.
        Host.waitUntil("three round trips", () -> {
            AppFixture.control("/stub/init/switch", "appId", "5001", "switchFlag", "false", "switchType", "");
            return ++trips[0] == 3;
        });
        // Every started intent is drained; none may be the channel splash, and the game's splash
        // must still be visible, which shows init stopped.
        for (Intent intent; (intent = Host.nextStarted()) != null; ) {
            assertFalse(ChannelSplashActivity.class.getName().equals(intent.getComponent().getClassName()));
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.splash).getVisibility());
    }

    @Test
    public void afterLoginSwitchLetsInitGoOn() {
        AppFixture.control("/stub/init/switch", "appId", "5001", "switchFlag", "true", "switchType", "afterLogin");
        // initedGame fails by itself if the splash never ends, so returning normally is the check.
        AppFixture.initedGame();
    }
}
