/*
 * Robolectric tests that drive the demo MainActivity and WsdkManger end to end. They click buttons
 * or call pay, then wait for the platform's lines in the "wmly" log, for toasts, or for listener
 * results. platformSaid polls the log and returns the first line with the given start, so each
 * test reads the earliest matching call.
 */
package com.almevio.wputao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.almevio.wputao.config.SdkConfig;
import com.almevio.wputao.domain.PayInfor;
import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PutaoLayerTest {

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    /** Waits for the platform stand-in to log a call starting with the text; returns that log. */
    private static String platformSaid(String start) {
        // A one-slot array is used because the lambda can only capture an effectively final
        // variable, yet it must hand the found line back.
        String[] said = new String[1];
        Host.waitUntil("the platform's " + start, () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wmly")) {
                if (item.msg.startsWith(start)) {
                    said[0] = item.msg;
                    return true;
                }
            }
            return false;
        });
        return said[0];
    }

    private static boolean platformPaid() {
        // Checks the log once without waiting, so it only shows that no pay line exists at this
        // moment.
        return ShadowLog.getLogsForTag("wmly").stream().anyMatch(l -> l.msg.startsWith("pay "));
    }

    @Test
    public void demoSignsInChargesTheTypedAmountAndSubmitsTheRole() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(R.id.Wsd_login).performClick();
        // The platform logs "login " plus the user name, so cutting the prefix from "login u1"
        // leaves "u1".
        String username = platformSaid("login ").substring("login ".length());
        // Waits until SdkConfig reports the same user name, so the steps below run signed in.
        Host.waitUntil("the server's login check", () -> username.equals(SdkConfig.getUserInfo().getUsername()));

        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("6.5");
        demo.findViewById(R.id.Wsdk_charge).performClick();
        String pay = platformSaid("pay ");
        // The typed 6.5 reaches the platform unchanged, with a WP order id of one or more digits.
        assertTrue(pay, pay.matches("pay WP\\d+ amount 6\\.5 unpaid"));

        demo.findViewById(R.id.Wsdk_role).performClick();
        assertEquals("setRoleInfo 角色ID 角色名", platformSaid("setRoleInfo"));
    }

    @Test
    public void emptyAmountCharges1AndTextThatIsNoNumberIsRefused() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText(".");
        demo.findViewById(R.id.Wsdk_charge).performClick();
        // The pay check below depends on this step: if the dot had been charged, its line would be
        // the first one platformSaid finds.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("");
        demo.findViewById(R.id.Wsdk_charge).performClick();
        String pay = platformSaid("pay ");
        // An empty field charges the default amount of 1, logged as 1.0.
        assertTrue(pay, pay.matches("pay WP\\d+ amount 1\\.0 unpaid"));
    }

    @Test
    public void refusedOrderFailsHereAcceptedOneGoesToThePlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WsdkManger manager = WsdkManger.getInstance(activity);
        // Collects every outcome. Success and cancel get a prefix, so a bare order id means that
        // order failed.
        List<String> failed = new ArrayList<>();
        manager.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
            }
        });
        manager.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String msg) {
                failed.add("paid " + msg);
            }

            @Override
            public void onFailed(String msg) {
                failed.add(msg);
            }

            @Override
            public void onCancel(String msg) {
                failed.add("cancelled " + msg);
            }
        });
        manager.init(activity);

        manager.pay(activity, order(0, "cp-zero"));
        Host.waitUntil("the refusal", () -> failed.contains("cp-zero"));
        // Amount 0 fails before reaching the platform: the toast shows and no pay line appears.
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        assertFalse(platformPaid());

        manager.pay(activity, order(3, "cp-three"));
        // Because cp-zero logged no pay, the first pay line belongs to cp-three.
        String pay = platformSaid("pay ");
        assertTrue(pay, pay.matches("pay WP\\d+ amount 3\\.0 unpaid"));
        // The platform's answer then arrives as a failure carrying cp-three.
        Host.waitUntil("the platform's answer", () -> failed.contains("cp-three"));
    }

    private static PayInfor order(double amount, String cpOrderId) {
        PayInfor infor = new PayInfor();
        infor.setAmount(amount);
        infor.setCount(1);
        infor.setCpOrderID(cpOrderId);
        infor.setGoodsName("元宝");
        infor.setRoleId("r1");
        infor.setServerId("s1");
        return infor;
    }
}
