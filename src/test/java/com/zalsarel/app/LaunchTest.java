/*
 * Drives the launch as the system would: LauncherMain picks either the consent screen
 * (PolicyActivity) or the game (AppActivity), starts it and finishes itself. Host records every
 * started intent and nextStarted pops them in order. Stored consent under the "policy" key and the
 * static LauncherMain fields mMainActivityClass and mAppActivity decide the choice, so tests clear
 * those statics and rerun the application's onCreate to stand for a new process. setUp gives each
 * test a fresh process state first.
 */
package com.zalsarel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalsarel.activity.LauncherMain;
import com.zalsarel.base.R;
import com.zalsarel.utils.SPUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.PolicyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launch and the consent screen, as the system starts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // The launch choice depends on static fields and stored preferences, so each test starts
        // from the state of a new process.
        AppFixture.freshProcess();
    }

    /** Starts LauncherMain as the launcher icon does and returns the activity it opened. */
    private static Intent launch() {
        // setup runs create, start and resume; LauncherMain must already be finishing by then.
        ActivityController<LauncherMain> launcher = Robolectric.buildActivity(LauncherMain.class).setup();
        assertTrue(launcher.get().isFinishing());
        launcher.pause().stop().destroy(); // as the system ends a finished activity
        // The result is null when the launcher started nothing, as happens while a game is alive.
        return Host.nextStarted();
    }

    private static String component(Intent intent) {
        // Null-safe, so a test can assert that nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentAgreeingOpensTheGameAndLaterStartsGoStraightThere() {
        Intent consent = launch();
        assertEquals(PolicyActivity.class.getName(), component(consent));
        Host.start(consent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("同意并继续", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button agrees; the game only starts after the simulated clock moves by 100
        // ms.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.pass(Duration.ofMillis(100));
        assertEquals(AppActivity.class.getName(), component(Host.nextStarted()));

        // The next process: the application reads the stored consent.
        LauncherMain.mMainActivityClass = null;
        // With the cached class cleared, onCreate has to decide again from the consent stored by
        // the click above.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppActivity.class.getName(), component(launch()));

        // A build whose manifest has no meta-data at all goes straight to the game.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = null;
        SPUtil.put(app(), "policy", false);
        LauncherMain.mMainActivityClass = null;
        app().onCreate();
        assertEquals(AppActivity.class.getName(), component(launch()));
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured for real, so a tap finds its link
    public void refusingEndsTheProcessAndTheLinksOpenTheManifestsPages() {
        Host.start(launch());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This text view holds both link titles, the user agreement and the privacy policy.
        TextView text = dialog.findViewById(R.id.dialog_privacy_content);
        assertEquals(Arrays.asList("https://api.gamesdk.example/view/wap/userAgreement.html"), tap(text, "《用户协议》"));
        assertEquals(Arrays.asList("https://api.gamesdk.example/view/wap/privacyPolicy.html"), tap(text, "《隐私政策》"));

        // exitStatus runs the block and returns the status the process ended with; refusing must
        // exit with 0 and leave consent unset.
        assertEquals(0, AppFixture.exitStatus(() -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Host.pass(Duration.ofMillis(100));
        }));
        assertFalse((boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "policy", false));
    }

    /** A finger down and up on the first character of the text's title; returns the pages it opened. */
    private static List<String> tap(TextView text, String title) {
        // Lays the text out 600 px wide if the dialog has not done so yet, because the Layout is
        // needed to turn a character offset into coordinates.
        if (text.getLayout() == null) {
            text.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            text.layout(0, 0, 600, text.getMeasuredHeight());
        }
        Layout layout = text.getLayout();
        // Adding 1 steps past the title's opening bracket, so the point falls inside the linked
        // text.
        int offset = text.getText().toString().indexOf(title) + 1;
        int line = layout.getLineForOffset(offset);
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // x is the character's left edge plus padding; y is the middle of its line.
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Host.pass(Duration.ofMillis(50));
        List<String> opened = new ArrayList<>();
        // Drains every started intent, so a tap that opened more than one page would show up in
        // the list.
        for (Intent intent = Host.nextStarted(); intent != null; intent = Host.nextStarted()) {
            opened.add(intent.getDataString());
        }
        return opened;
    }

    @Test
    public void aLiveGameKeepsTheLauncherFromOpeningItAgainUntilItFinishes() {
        MyApplication app = app();
        Host.framesOnLooperTime();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Creating the game puts it in the static mAppActivity; while that is set, the launcher
        // starts nothing.
        assertSame(game.get(), LauncherMain.mAppActivity);
        assertNull(launch());

        game.pause().stop(); // hidden, not finished: still the game, and the app is in the background
        assertSame(game.get(), LauncherMain.mAppActivity);
        // Stopping without finishing keeps the game registered and marks the application as in the
        // background.
        assertTrue(app.enteredBackground);

        game.restart().resume();
        game.get().finish();
        game.pause().stop();
        // Only a finishing game clears the static, after which the launcher goes to consent again,
        // since no consent is stored.
        assertNull(LauncherMain.mAppActivity);
        assertEquals(PolicyActivity.class.getName(), component(launch()));

        // A game opened on top of another activity of the task closes itself.
        ActivityController<AppActivity> notRoot = Robolectric.buildActivity(AppActivity.class);
        // With the task root flag false, create alone must finish the activity.
        shadowOf(notRoot.get()).setIsTaskRoot(false);
        assertTrue(notRoot.create().get().isFinishing());
    }
}
