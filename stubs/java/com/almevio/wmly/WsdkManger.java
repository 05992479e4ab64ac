/*
 * Imitates the platform's sign-in and billing SDK with one instance that keeps the application
 * context, a signed-in user and six listeners. Init, login, pay, LoginOut and the two exit dialog
 * buttons answer through listeners posted to the main looper, so each listener must be set before
 * its call, and the answer arrives only once that looper runs. Login reuses the guest name stored
 * in shared preferences, but makes a new one when a user is already signed in and then answers the
 * switch listener. Pay answers failed unless payAnswersPaid is true. Each call writes a line under
 * tag "wmly", which the tests read; the lifecycle methods and getRealName do nothing else.
 */
package com.almevio.wmly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.almevio.wmly.domain.PayInfor;
import com.almevio.wmly.domain.RoleInfo;
import com.almevio.wmly.domain.UserInfo;

import java.security.SecureRandom;

/**
 * Stand-in for the platform's sign-in and billing SDK (the real one can't be had). Signs in the
 * device's guest account with a fresh token, answers every pay UNPAID, and posts every listener
 * answer to the main looper.
 */
public class WsdkManger {
    private static final String TAG = "wmly";
    private static final String PREFS = "wmly_stub";
    private static final String KEY_USERNAME = "username";

    /**
     * Only tests may set this; while it is false (the default) every pay answers unpaid.
     */
    public static boolean payAnswersPaid = false;

    private static WsdkManger instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private LoginLinstener loginLinstener;
    private PayLinstener payLinstener;
    private InitLinstener initLinstener;
    private LoginOutLinstener loginOutLinstener;
    private SwitchUserLinstener switchUserLinstener;
    private ExitLinstener exitLinstener;

    /** The signed-in user, or null. */
    private UserInfo user;
    private RoleInfo roleInfo;

    private WsdkManger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WsdkManger getInstance(Context context) {
        if (instance == null) {
            instance = new WsdkManger(context);
        }
        return instance;
    }

    public void init(Activity activity) {
        Log.d(TAG, "init");
        handler.post(new Runnable() {
            @Override
            public void run() {
                initLinstener.onSuccess();
            }
        });
    }

    /**
     * Signs in the device's guest account; when someone is already signed in this is the
     * platform's account switch to a new guest account.
     */
    public void login(Activity activity) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final boolean switching = user != null;
        String username = prefs.getString(KEY_USERNAME, null);
        if (username == null || switching) {
            username = "wm" + (10000000 + random.nextInt(90000000));
            prefs.edit().putString(KEY_USERNAME, username).apply();
        }
        user = new UserInfo(username, newToken(), String.valueOf(System.currentTimeMillis() / 1000));
        final UserInfo signedIn = user;
        Log.d(TAG, (switching ? "switch user " : "login ") + username);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (switching) {
                    switchUserLinstener.onSuccess(signedIn);
                } else {
                    loginLinstener.onSuccess(signedIn);
                }
            }
        });
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        return token.toString();
    }

    public void pay(Activity activity, PayInfor infor) {
        final String cpOrderID = infor.getCpOrderID();
        Log.d(TAG, "pay " + cpOrderID + " amount " + infor.getAmount() + (payAnswersPaid ? " paid" : " unpaid"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (payAnswersPaid) {
                    payLinstener.onSuccess(cpOrderID);
                } else {
                    payLinstener.onFailed(cpOrderID);
                }
            }
        });
    }

    public void setRoleInfo(RoleInfo info) {
        roleInfo = info;
        Log.d(TAG, "setRoleInfo " + info.getRoleId() + " " + info.getRoleName());
    }

    public void LoginOut(Activity activity) {
        Log.d(TAG, "LoginOut");
        user = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loginOutLinstener.onSuccess();
            }
        });
    }

    public void getRealName(Activity activity) {
        Log.d(TAG, "getRealName");
    }

    public int showExitDialod(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                exitLinstener.onSuccess();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                exitLinstener.onFailed();
                            }
                        });
                    }
                })
                .show();
        return 1;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void setLoginLinstener(LoginLinstener loginLinstener) {
        this.loginLinstener = loginLinstener;
    }

    public void setPayLinstener(PayLinstener payLinstener) {
        this.payLinstener = payLinstener;
    }

    public void setInitLinstener(InitLinstener initLinstener) {
        this.initLinstener = initLinstener;
    }

    public void setLoginOutLinstener(LoginOutLinstener loginOutLinstener) {
        this.loginOutLinstener = loginOutLinstener;
    }

    public void setSwitchUserLinstener(SwitchUserLinstener switchUserLinstener) {
        this.switchUserLinstener = switchUserLinstener;
    }

    public void setExitLinstener(ExitLinstener exitLinstener) {
        this.exitLinstener = exitLinstener;
    }

    public interface LoginLinstener {
        void onSuccess(UserInfo userInfo);

        void onFailed(String msg);
    }

    public interface PayLinstener {
        void onSuccess(String msg);

        void onFailed(String msg);

        void onCancel(String msg);
    }

    public interface InitLinstener {
        void onSuccess();

        void onFailed();
    }

    public interface LoginOutLinstener {
        void onSuccess();

        void onFailed();
    }

    public interface SwitchUserLinstener {
        void onSuccess(UserInfo userInfo);

        void onFailed();
    }

    public interface ExitLinstener {
        void onSuccess();

        void onFailed();
    }
}
