package com.veltenia.zhanguo.jf.ld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalbetro.sdk.channel.ChannelSplashActivity;
import com.zalsarel.activity.LauncherMain;
import com.zalsarel.base.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SdkHelper;
import org.cocos2dx.javascript.SdkHelperImpl;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the tests: a fresh process state, the game brought to init and login the way
 * the page does it, the server stand-in's test controls, and a trap for System.exit.
 */
public class AppFixture {

    /** Forgets the process-wide singletons a real process would start without. */
    public static void freshProcess() {
        clear("com.zalbetro.sdk.juefengsdk.JFSDK", "instance");
        clear("org.cocos2dx.javascript.SdkHelper", "_instance");
        clear("com.almevio.wputao.WsdkManger", "wsdkManger");
        clear("com.almevio.wputao.WsdkManger", "platformManager");
        clear("com.almevio.wmly.WsdkManger", "instance");
        clear("com.zalbetro.sdk.manager.util.SessionUtils", "instance");
        clear("com.valnonor.sdk.floatwindow.FloatWindowManager", "current");
        com.almevio.wmly.WsdkManger.payAnswersPaid = false;
        LauncherMain.mAppActivity = null;
        Host.pageScripts.clear();
    }

    private static void clear(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The messages logged under the tag that contain the text. */
    public static List<String> logs(String tag, String text) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    public static SdkHelperImpl page() {
        return SdkHelper.getImpl();
    }

    /** The game screen, as the launcher opens it once consent is given. */
    public static AppActivity game() {
        return Host.start(new Intent(Robolectric.setupActivity(Activity.class), AppActivity.class));
    }

    /** The game after the page's inited and initSdk. */
    public static AppActivity initedGame() {
        AppActivity game = game();
        page().inited();
        initSdk(game);
        return game;
    }

    /** The page's initSdk, the channel splash run to its end, until the game's splash ends. */
    public static void initSdk(AppActivity game) {
        page().initSdk();
        Intent splash = started(ChannelSplashActivity.class);
        Activity splashActivity = Host.start(splash);
        Host.waitUntil("the splash to end", splashActivity::isFinishing);
        shadowOf(game).receiveResult(splash, Activity.RESULT_OK, null);
        Host.waitUntil("the game's splash to end", () -> game.findViewById(R.id.splash).getVisibility() != View.VISIBLE);
    }

    /** An inited game whose page has logged in with callback ids 1 (login), 2 (exit) and 3 (logout). */
    public static AppActivity loggedInGame() {
        AppActivity game = initedGame();
        page().login("1", "2", "3");
        pageGets("App.doCallbackFunc(1,{errCode:0");
        return game;
    }

    /** Waits until the app has started an activity of the class, and returns its intent. */
    public static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        Host.waitUntil(cls.getSimpleName() + " to start", () -> {
            for (Intent intent; (intent = Host.nextStarted()) != null; ) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the page has received a script containing the text, and returns that script. */
    public static String pageGets(String text) {
        String[] found = new String[1];
        Host.waitUntil("the page to get " + text, () -> {
            synchronized (Host.pageScripts) {
                for (String script : Host.pageScripts) {
                    if (script.contains(text)) {
                        found[0] = script;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Posts a form to a test control of the server stand-in and returns its answer. */
    public static String control(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("https://g02.api.gamesdk.example" + path).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Thrown in place of ending the process. */
    public static class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /** Runs the action and returns the status it ended the process with, or fails if it did not. */
    @SuppressWarnings("removal")
    public static int exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (Exit exit) {
            return exit.status;
        } catch (RuntimeException e) {
            for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                if (cause instanceof Exit) {
                    return ((Exit) cause).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(previous);
        }
        throw new AssertionError("the process did not end");
    }
}
