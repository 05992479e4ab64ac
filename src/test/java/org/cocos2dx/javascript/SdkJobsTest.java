/*
 * Runs the SDK's jobs as the page drives them through SdkHelperImpl and checks what comes back:
 * callback ids the page passes return in App.doCallbackFunc scripts read with pageGets, and the
 * server and channel steps are checked through log lines filtered by tag with AppFixture.logs.
 * Host.pageScripts is cleared before repeating a call, so pageGets matches the new answer and not
 * an earlier one. ROLE and order build the JSON the page would send, and each test starts from a
 * fresh process state.
 */
package org.cocos2dx.javascript;

import static com.veltenia.zhanguo.jf.ld.AppFixture.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.melnetix.util.ResourceUtils;
import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.HealthTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The SDK's jobs as the page drives them: init, login, pay, role events, exit, logout, switch, anti-addiction. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class SdkJobsTest {
    /**
     * Role JSON passed with every role event.
     */
    static final String ROLE = "{\"roleLevel\":\"3\",\"roleIdStr\":\"r1\",\"rolePower\":\"10\",\"serverId\":\"s1\",\"serverName\":\"一服\",\"roleName\":\"甲\"}";

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    /**
     * Builds a page order; money is in yuan as text, e.g. "6" for an ordinary pay or "60", which
     * is above the 50 limit for minors.
     */
    static String order(String orderId, String money) {
        return "{\"orderId\":\"" + orderId + "\",\"desc\":\"60元宝\",\"title\":\"元宝\",\"pid\":1001,\"roleLevel\":\"3\",\"money\":\""
                + money + "\",\"roleId\":\"r1\",\"roleName\":\"甲\",\"serverId\":\"s1\",\"serverName\":\"一服\"}";
    }

    /**
     * Polls through Host.waitUntil until at least one log line with this tag contains the text.
     */
    static void waitForLog(String tag, String text) {
        Host.waitUntil(tag + " to log " + text, () -> !logs(tag, text).isEmpty());
    }

    @Test
    public void initSdkReachesThePageWithTheChannelsParameters() {
        AppFixture.initedGame();
        SessionUtils session = SessionUtils.getInstance();
        // The session holds the channel parameters; the third app id "1208" is the same value
        // MResource reads for wputao_gameid.
        assertEquals("5001", session.getJFAppid());
        assertEquals("putao", session.getChannelName());
        assertEquals("putao", session.getInitData().get("Wsdk_Channel"));
        assertEquals("1208", session.getThirdAppid());
        assertEquals(1, logs("wmly", "init").size());
    }

    @Test
    public void loginGivesThePageTheJfUser() {
        AppFixture.loggedInGame();
        String answer = AppFixture.pageGets("App.doCallbackFunc(1,");
        // The uid is "1" followed by five digits, and the token is 32 hex characters.
        assertTrue(answer, answer.matches(".*\"uid\":\"1\\d{5}\".*\"token\":\"[0-9a-f]{32}\".*"));
    }

    @Test
    public void payGoesThroughJfAndPutaoOrdersToThePlatformAndBackToThePage() {
        AppFixture.loggedInGame();
        AppFixture.page().doPay(order("A100", "6"), "5");
        // The page gets errCode 0 even though the channel payment fails (last check below), so the
        // answer does not depend on the channel's result.
        AppFixture.pageGets("App.doCallbackFunc(5,{errCode:0");
        assertEquals(1, logs("ZALBETRO_BASE", "checkFcm response: {\"code\":1").size());
        // The created order id is "JF" plus digits, and the channel logs its own WP order as
        // unpaid.
        assertTrue(logs("ZALBETRO_BASE", "createOrder response: ").get(0).matches(".*\"orderId\":\"JF\\d+\".*"));
        assertTrue(logs("wmly", "pay ").get(0).matches("pay WP\\d+ amount 6.0 unpaid"));
        assertEquals(1, logs("JFSDK", "渠道支付失败 code = -1， msg = 支付失败").size());

        Host.pageScripts.clear();
        // This static switch makes the channel report the payment as paid.
        com.almevio.wmly.WsdkManger.payAnswersPaid = true;
        AppFixture.page().doPay(order("A101", "6"), "5");
        AppFixture.pageGets("App.doCallbackFunc(5,{errCode:0");
        // The channel's result carries the page's order id joined with the app id 5001, e.g.
        // "A101_5001".
        assertEquals(1, logs("JFSDK", "渠道支付成功 result = {\"orderId\":\"A101_5001\"").size());
    }

    @Test
    public void roleEventsReachBothServersAndThePlatformAndExitGameEndsTheProcess() {
        List<String> putaoAnswers = Collections.synchronizedList(new ArrayList<>());
        // Every answer the app's connections read passes a response cache: it sees the putao server's.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                OutputStream body = new ByteArrayOutputStream() {
                    @Override
                    public void close() {
                        if (uri.getPath().equals("/wputao/role/submit")) {
                            putaoAnswers.add(new String(toByteArray(), StandardCharsets.UTF_8));
                        }
                    }
                };
                return new CacheRequest() {
                    @Override
                    public OutputStream getBody() {
                        return body;
                    }

                    @Override
                    public void abort() {
                    }
                };
            }
        });
        // The default ResponseCache is JVM-wide, so finally clears it for the later tests.
        try {
            AppFixture.loggedInGame();
            for (String event : new String[]{"ROLE_CREATE", "MAIN", "LEVEL_UP"}) {
                AppFixture.page().reportEvent(event, ROLE);
            }
            // Answers arrive off the test thread, so the list is synchronized and the test polls
            // until each server has answered three times.
            Host.waitUntil("three answers of each server", () -> logs("ZALBETRO_BASE", "saveRole response: ").size() == 3
                    && putaoAnswers.size() == 3);
            for (String type : new String[]{"1", "2", "3"}) {
                // Each of the types 1, 2 and 3 appears exactly once, one per reported event.
                assertEquals(1, logs("ZALBETRO_BASE", "\"type\":\"" + type + "\"").size());
            }
            assertEquals(3, logs("ZALBETRO_BASE", "saveRole response: {\"code\":1,\"msg\":\"ok\",\"data\":{\"roleId\":\"r1\"}}").size());
            for (String answer : putaoAnswers) {
                assertTrue(answer, answer.contains("\"a\":1") && answer.contains("提交成功"));
            }
            assertEquals(3, logs("wmly", "setRoleInfo r1 甲").size());
        } finally {
            ResponseCache.setDefault(null);
        }
        // Reporting EXIT_GAME ends the process with status 0.
        assertEquals(0, AppFixture.exitStatus(() -> AppFixture.page().reportEvent("EXIT_GAME", ROLE)));
    }

    @Test
    public void exitDialogAndLogoutAnswerOnTheirPageCallbacks() {
        AppActivity game = AppFixture.loggedInGame();
        JFSDK.getInstance().exitLogin(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the exit dialog answers the page on callback id 2.
        AppFixture.pageGets("App.doCallbackFunc(2,{errCode:0");

        JFSDK.getInstance().logoutLogin(game);
        // Logout answers on callback id 3 with errCode 2 and clears both user ids to empty
        // strings.
        AppFixture.pageGets("App.doCallbackFunc(3,{errCode:2");
        assertEquals("", SessionUtils.getInstance().getJFUserId());
        assertEquals("", SessionUtils.getInstance().getThirdUserId());
    }

    @Test
    public void platformAccountSwitchLogsOutAndTheNextLoginUploadsTheNewUserOnce() {
        AppFixture.loggedInGame();
        String firstUid = SessionUtils.getInstance().getJFUserId();
        String firstChannelUser = SessionUtils.getInstance().getThirdUserId();
        // Its three arguments are ignored here; a second login while signed in makes the platform
        // switch account, answers like a logout and sets the switch flag.
        AppFixture.page().login("1", "2", "3"); // signed in already: the platform switches account
        AppFixture.pageGets("App.doCallbackFunc(3,{errCode:2");
        assertTrue(SessionUtils.getInstance().isSwitch());
        assertNotEquals(firstChannelUser, SessionUtils.getInstance().getThirdUserId());

        Host.pageScripts.clear();
        AppFixture.page().login("1", "2", "3");
        String answer = AppFixture.pageGets("App.doCallbackFunc(1,{errCode:0");
        // The next login answers callback 1 with a new uid and clears the flag; the channel logs
        // one login and one switch.
        assertTrue(answer, answer.matches(".*\"uid\":\"1\\d{5}\".*") && !answer.contains(firstUid));
        assertEquals(1, logs("wmly", "login ").size());
        assertEquals(1, logs("wmly", "switch user").size());
        assertFalse(SessionUtils.getInstance().isSwitch());

        Host.pageScripts.clear();
        AppFixture.page().login("1", "2", "3"); // the flag served one login: this one asks the platform
        AppFixture.pageGets("App.doCallbackFunc(3,{errCode:2");
        // The second switch is logged, bringing the count to two.
        assertEquals(2, logs("wmly", "switch user").size());
    }

    @Test
    public void minorsPayOverTheLimitShowsTheHealthTipAndFails() {
        AppActivity game = AppFixture.loggedInGame();
        // Sets this user's age to 12, so the pay of 60 is above the 50 limit for minors.
        AppFixture.control("/stub/user/age", "userId", SessionUtils.getInstance().getJFUserId(), "age", "12");
        AppFixture.page().doPay(order("A200", "60"), "5");
        AppFixture.pageGets("App.doCallbackFunc(5,{errCode:0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HealthTipDialog && dialog.isShowing());
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("未满16周岁的用户单次充值不能超过50元"));
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceUtils.getId(game, "jfsdk_confirm")).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ResourceUtils.getId(game, "jfsdk_exit")).getVisibility());
        // The check stops the pay before any order: the channel fails with code 905, while no
        // order is created and the channel pay is never called.
        assertEquals(1, logs("JFSDK", "渠道支付失败 code = 905").size());
        assertEquals(0, logs("ZALBETRO_BASE", "sdk/order/create").size());
        assertEquals(0, logs("wmly", "pay ").size());
    }
}
