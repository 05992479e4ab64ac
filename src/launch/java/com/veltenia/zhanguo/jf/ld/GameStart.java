/*
 * Drives the game's start-up under Robolectric from the launcher, through the consent screen when
 * it appears, to the game activity, then plays the web page's SdkHelper calls for init, login,
 * role report and pay. Host follows each started intent as the system would, runs the main looper
 * while network answers arrive, and prints each screen. The PageShadow set in @Config records the
 * scripts sent to the page, and printPage shows and clears them. The steps depend on their order:
 * login and pay are issued only after the splash result has reached the game and its splash view
 * is hidden.
 */
package com.veltenia.zhanguo.jf.ld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalbetro.sdk.channel.ChannelSplashActivity;
import com.zalsarel.activity.LauncherMain;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.PolicyActivity;
import org.cocos2dx.javascript.SdkHelper;
import org.cocos2dx.javascript.SdkHelperImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the game app from LauncherMain under Robolectric: agrees to the consent dialog, then
 * does the web page's part (the SdkHelper calls the page makes) and prints each screen and what
 * the page receives. Run it as the README says; it is a start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class GameStart {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(LauncherMain.class).setup().get();
        Host.print("launch", launcher);
        Intent next = Host.nextStarted();
        // The launcher may go straight to the game or first to the consent screen. Only when the
        // next started intent names PolicyActivity is the dialog agreed to, and next is then read
        // again so it points at what the consent screen started.
        if (PolicyActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity policy = Host.start(next);
            Host.print("consent", policy);
            System.out.println("   (agree)");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // 100 ms of looper time lets the work posted by the click run before the next started
            // intent is read.
            Host.pass(Duration.ofMillis(100));
            next = Host.nextStarted();
        }
        AppActivity game = Host.start(next);
        Host.print("game with splash", game);

        // The page's script runs: inited, then initSdk.
        SdkHelperImpl page = SdkHelper.getImpl();
        page.inited();
        page.initSdk();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must store the intent it found.
        Intent[] splashIntent = new Intent[1];
        // Each poll takes one started intent off the queue, so an intent that is not the channel
        // splash is dropped and polling goes on.
        Host.waitUntil("the channel splash", () -> (splashIntent[0] = Host.nextStarted()) != null
                && ChannelSplashActivity.class.getName().equals(splashIntent[0].getComponent().getClassName()));
        ChannelSplashActivity splash = Host.start(splashIntent[0]);
        Host.print("channel splash", splash);
        Host.waitUntil("the splash to end", splash::isFinishing);
        // The splash was started here by hand rather than for a result by the game, so its result
        // is handed to the game directly.
        shadowOf(game).receiveResult(splashIntent[0], Activity.RESULT_OK, null);
        Host.waitUntil("the splash to end", () -> game.findViewById(com.zalsarel.base.R.id.splash).getVisibility() != View.VISIBLE);
        Host.print("game after init", game);
        Host.printPage();

        System.out.println("   (page: login)");
        page.login("1", "2", "3");
        // printPage has just cleared pageScripts, so any new script means the page got the login
        // answer; the extra second lets later delayed messages run.
        Host.waitUntil("the login answer", () -> !Host.pageScripts.isEmpty());
        Host.pass(Duration.ofSeconds(1));
        Host.print("game after login", game);
        Host.printPage();

        System.out.println("   (page: reportEvent MAIN)");
        page.reportEvent("MAIN", "{\"roleLevel\":\"12\",\"roleIdStr\":\"r1001\",\"rolePower\":\"3000\",\"serverId\":\"s1\","
                + "\"serverName\":\"一服\",\"roleName\":\"李牧\",\"roleExp\":\"100\",\"guildId\":\"g1\",\"guildName\":\"赵\"}");
        // Nothing is printed after the role report; two seconds of looper time just let its work
        // run.
        Host.pass(Duration.ofSeconds(2));

        System.out.println("   (page: doPay 6 yuan)");
        page.doPay("{\"orderId\":\"A100\",\"desc\":\"60元宝\",\"title\":\"元宝\",\"pid\":1001,\"roleLevel\":12,\"money\":\"6\","
                + "\"roleId\":\"r1001\",\"roleName\":\"李牧\",\"serverId\":\"s1\",\"serverName\":\"一服\"}", "4");
        Host.waitUntil("the pay answer", () -> !Host.pageScripts.isEmpty());
        Host.print("game after pay", game);
        Host.printPage();
    }
}
