package com.veltenia.zhanguo.jf.ld;

import android.widget.EditText;

import com.almevio.wputao.MainActivity;
import com.almevio.wputao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the channel's demo screen under Robolectric and presses its buttons as a user would,
 * printing the screen, the toasts and what the platform's stand-in was asked to do. Run it as the
 * README says; it is a start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    private MainActivity demo;

    @Test
    public void start() {
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        platformSays("demo", "init");
        tap(R.id.Wsd_login, "登录", "login ");
        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("6");
        tap(R.id.Wsdk_charge, "充值 6", "pay ");
        tap(R.id.Wsdk_role, "提交角色", "setRoleInfo");
    }

    private void tap(int id, String button, String platformCall) {
        System.out.println("   (tap " + button + ")");
        demo.findViewById(id).performClick();
        platformSays("after " + button, platformCall);
    }

    /** Waits for the platform stand-in to be asked for the call, then prints the screen and that call. */
    private void platformSays(String step, String platformCall) {
        Host.waitUntil(platformCall, () -> ShadowLog.getLogsForTag("wmly").stream().anyMatch(l -> l.msg.startsWith(platformCall)));
        Host.print(step, demo);
        ShadowLog.getLogsForTag("wmly").stream().filter(l -> l.msg.startsWith(platformCall))
                .forEach(l -> System.out.println("   platform: " + l.msg));
    }
}
