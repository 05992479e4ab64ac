/*
 * Forwards a launch to the activity class stored in mMainActivityClass and then finishes. It
 * closes at once if mAppActivity is already set, and it shows an error toast and stays open when
 * no target class has been set.
 */
package com.zalsarel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalsarel.utils.UIUtil;

public class LauncherMain extends Activity {
    /**
     * Must be assigned before this activity is created; while it is null, launching only shows the
     * error toast.
     */
    public static Class<? extends Activity> mMainActivityClass = null;
    public static Activity mAppActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UIUtil.hideSystemUI(this);

        if (LauncherMain.mAppActivity != null) {
            finish();
        } else {
            if (mMainActivityClass == null) {
                String msg = "请在LauncherMain启动前设置：LauncherMain.mMainActivityClass = AppActivity.class;";
                System.err.println(msg);
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this, mMainActivityClass);
                startActivity(intent);
                finish();
            }
        }
    }
}
