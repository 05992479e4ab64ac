/*
 * Results are read from Robolectric's log records under the tags ZALBETRO_BASE, wmly,
 * CHANNEL_PUTAO and JFSDK, so the assertions count or match logged requests and responses rather
 * than return values. The channel manager's private callback is fetched by reflection so a test
 * can report channel events as the channel would. Order ids for pay polling are taken from the
 * logged createOrder answer and passed back through that callback. Each test starts from
 * freshProcess, so init and login run anew.
 */
package com.zalbetro.sdk.juefengsdk;

import static com.veltenia.zhanguo.jf.ld.AppFixture.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import com.melnetix.bean.ChannelPayBean;
import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** JFSDK's other calls and the rules under the jobs: once-only init, role sync and order role, pay-result polling. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class JFSDKTest {
    private final JFSDK sdk = JFSDK.getInstance();

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    /**
     * Polls until at least count matching logs exist, then reads them again; the list may hold
     * more than count if more arrive in between.
     */
    private static List<String> waitForLogs(String tag, String text, int count) {
        Host.waitUntil(count + " " + tag + " logs of " + text, () -> logs(tag, text).size() >= count);
        return logs(tag, text);
    }

    /** The callback through which the channel answers the channel manager. */
    private static ChannelManager.ChannelManagerCallback managerCallback() throws ReflectiveOperationException {
        Field field = ChannelManager.class.getDeclaredField("mManagerCallback");
        field.setAccessible(true);
        // The field lives on the manager held by ZalbetroChannelFactory's singleton, so
        // freshProcess state and this lookup must refer to the same instance.
        return (ChannelManager.ChannelManagerCallback) field.get(ZalbetroChannelFactory.getInstance().getChannelManager());
    }

    @Test
    public void aSecondInitDoesNothing() {
        AppActivity game = AppFixture.initedGame();
        sdk.init(game, null);
        // A fixed 100 ms pass gives an asynchronous second init time to log before the counts are
        // taken.
        Host.pass(Duration.ofMillis(100));
        assertEquals(1, logs("ZALBETRO_BASE", "sdk/init").size());
        assertEquals(1, logs("wmly", "init").size());
    }

    @Test
    public void verifiedAndChannelCallsAndLifecycleReachThePlatform() throws Exception {
        AppActivity game = AppFixture.loggedInGame();
        String uid = SessionUtils.getInstance().getJFUserId();
        sdk.switchAccount(game);
        sdk.openThirdAct("act", 1);
        UserInfo[] verified = new UserInfo[1];
        sdk.verified(game, true, user -> verified[0] = user);
        assertEquals(18, verified[0].age);
        // The session's user id is six digits starting with 1, and verified reports that same uid
        // with age 18.
        assertTrue(uid.matches("1\\d{5}"));
        assertEquals(uid, verified[0].uid);
        managerCallback().onUseJFLogin(); // the JF login module is not in this build: the login fails
        AppFixture.pageGets("App.doCallbackFunc(1,{errCode:2");

        // Only records after this index are compared, so platform logs from init and login are
        // left out.
        int before = ShadowLog.getLogsForTag("wmly").size();
        sdk.onCreate(game);
        sdk.onStart(game);
        sdk.onRestart(game);
        sdk.onResume(game);
        sdk.onPause(game);
        sdk.onStop(game);
        sdk.onDestroy(game);
        sdk.onNewIntent(game, new Intent());
        sdk.onActivityResult(game, 7, 0, null);
        sdk.onRequestPermissionsResult(game, 9, new String[0], new int[0]);
        sdk.onConfigurationChanged(game.getApplication(), new Configuration());
        List<String> platform = new ArrayList<>();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("wmly");
        for (ShadowLog.LogItem item : items.subList(before, items.size())) {
            platform.add(item.msg);
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onActivityResult 7", "onRequestPermissionsResult 9", "onConfigurationChanged"), platform);
    }

    @Test
    public void syncedRoleFillsDefaultsAndWinsOverTheOrdersRole() {
        AppActivity game = AppFixture.loggedInGame();
        Map<String, String> role = new HashMap<>();
        role.put("roleId", "r7");
        role.put("roleName", "");
        role.put("serverId", "s7");
        role.put("serverName", "七服");
        role.put("level", "");
        role.put("attach", "a7");
        // The request is expected with roleName and level filled as 1 where they were empty, and
        // with type 1 although 12 is passed.
        sdk.syncInfo(role, 12);
        waitForLogs("ZALBETRO_BASE", "saveRole response: {\"code\":1", 1);
        String request = logs("ZALBETRO_BASE", "sdk/saveRole").get(0);
        for (String field : new String[]{"\"roleId\":\"r7\"", "\"roleName\":\"1\"", "\"level\":\"1\"", "\"attach\":\"a7\"", "\"type\":\"1\""}) {
            assertTrue(request, request.contains(field));
        }
        assertEquals(1, logs("wmly", "setRoleInfo r7 1").size());

        // The pay call's own server s8 and role r8 lose to the synced role: the channel receives
        // r7 and s7, and cp1 gets _5001 appended.
        sdk.showPay(game, "元宝", "60元宝", "6", "s8", "r8", "备注", "cp1");
        assertTrue(waitForLogs("wmly", "pay ", 1).get(0).matches("pay WP\\d+ amount 6.0 unpaid"));
        String pay = logs("CHANNEL_PUTAO", "sdk 支付调用 params").get(0);
        for (String field : new String[]{"\"cpOrderId\":\"cp1_5001\"", "\"roleId\":\"r7\"", "\"serviceId\":\"s7\"", "\"serviceName\":\"七服\""}) {
            assertTrue(pay, pay.contains(field));
        }
    }

    @Test
    public void payResultPollingAfterResumeAsksThreeTimesOrUntilPaid() throws Exception {
        AppActivity game = AppFixture.loggedInGame();
        AppFixture.page().doPay("{\"orderId\":\"A300\",\"desc\":\"d\",\"title\":\"t\",\"pid\":1,\"roleLevel\":\"3\",\"money\":\"6\","
                + "\"roleId\":\"r1\",\"roleName\":\"甲\",\"serverId\":\"s1\",\"serverName\":\"一服\"}", "5");
        Matcher order = Pattern.compile("\"orderId\":\"(JF\\d+)\"").matcher(waitForLogs("ZALBETRO_BASE", "createOrder response", 1).get(0));
        assertTrue(order.find());
        String jfOrderId = order.group(1);
        waitForLogs("JFSDK", "渠道支付失败", 1);
        ChannelManager.ChannelManagerCallback callback = managerCallback();

        // onPayCreate followed by onResume starts polling; while the order is unpaid, three
        // answers of 0 are logged and the channel pay fails with -1.
        callback.onPayCreate(new ChannelPayBean().setJfOrderId(jfOrderId));
        sdk.onResume(game);
        waitForLogs("JFSDK", "渠道支付失败 code = -1， msg = 请求不到支付结果", 1);
        assertEquals(3, logs("ZALBETRO_BASE", "post response: 0").size());

        // Marking the order paid through the server's test control makes the next round stop at
        // its first answer of 1, so the count of 0 answers stays at three.
        AppFixture.control("/stub/order/paid", "orderId", jfOrderId);
        callback.onPayCreate(new ChannelPayBean().setJfOrderId(jfOrderId));
        sdk.onResume(game);
        waitForLogs("JFSDK", "渠道支付成功 result = {\"orderId\":\"" + jfOrderId + "\"", 1);
        assertEquals(1, logs("ZALBETRO_BASE", "post response: 1").size());
        assertEquals(3, logs("ZALBETRO_BASE", "post response: 0").size());
    }
}
