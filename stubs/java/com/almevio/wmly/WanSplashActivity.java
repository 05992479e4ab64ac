package com.almevio.wmly;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the platform's sign-in and billing SDK (the real one can't be had): its splash
 * screen shows the app's name on a plain background and then ends with onSplashStop().
 */
public abstract class WanSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splash = new TextView(this);
        splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
        splash.setTextColor(Color.WHITE);
        splash.setTextSize(24);
        splash.setGravity(Gravity.CENTER);
        splash.setBackgroundColor(Color.rgb(0x20, 0x40, 0x70));
        setContentView(splash);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        });
    }

    public abstract void onSplashStop();
}
