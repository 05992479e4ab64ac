package com.veltenia.zhanguo.jf.ld;

import android.widget.EditText;

import com.almevio.wputao.MainActivity;
import com.almevio.wputao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the channel's demo screen under Robolectric and presses its buttons as a user would,
 * printing the screen and the toasts. Run it as the README says; it is a start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

    @Test
    public void start() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.pass(Duration.ofSeconds(1));
        Host.print("demo", demo);

        System.out.println("   (tap 登录)");
        demo.findViewById(R.id.Wsd_login).performClick();
        Host.pass(Duration.ofSeconds(3));
        Host.print("after login", demo);

        System.out.println("   (type 6, tap 充值)");
        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("6");
        ShadowToast.reset();
        demo.findViewById(R.id.Wsdk_charge).performClick();
        Host.pass(Duration.ofSeconds(3));
        Host.print("after charge", demo);

        System.out.println("   (tap 提交角色)");
        demo.findViewById(R.id.Wsdk_role).performClick();
        Host.pass(Duration.ofSeconds(3));
        Host.print("after role", demo);
    }
}
