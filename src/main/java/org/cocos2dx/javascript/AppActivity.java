/*
 * Runs the web game inside MixAppActivity and relays lifecycle, intent, result, permission, focus
 * and configuration events to the JFSDK singleton. Every override runs the base class's handling
 * first and JFSDK's second, except the back press. onCreate loads the game only when the base
 * class has built a WebView.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalsarel.SdkHelperBase;
import com.zalsarel.activity.MixAppActivity;

/**
 * The game activity: shows the web game and forwards its lifecycle to the JFSDK.
 */
public class AppActivity extends MixAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SdkHelperImpl reads its own context field, so it is set before the base class adds the bridge.
        SdkHelper.getImpl().context = this;
        super.onCreate(savedInstanceState);
        // JFSDK is called after super.onCreate, so the base class's setup has run by the time
        // JFSDK sees the activity.
        JFSDK.getInstance().onCreate(this);
        // The base class builds no WebView when this activity is not the task root.
        if (webView != null) {
            loadMixGame();
        }
    }

    @Override
    protected SdkHelperBase getSdkHelperImpl() {
        // Hands the base class the same helper instance whose context onCreate set.
        return SdkHelper.getImpl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JFSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JFSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JFSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JFSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JFSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JFSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JFSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JFSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // JFSDK hears the back press before super does, because super's handling, in a plain
        // Activity, finishes the activity.
        JFSDK.getInstance().onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the focus flag reaches JFSDK for this event.
        JFSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JFSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // JFSDK receives the Application here, not the activity.
        JFSDK.getInstance().onConfigurationChanged(getApplication(), newConfig);
    }
}
