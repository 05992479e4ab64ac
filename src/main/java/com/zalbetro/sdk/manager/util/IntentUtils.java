/*
 * Starts the channel's splash activity, loaded by class name at runtime, and waits for its result.
 */
package com.zalbetro.sdk.manager.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class IntentUtils {
    public static final int INIT_SPLASH_CODE = 0x0CC1;

    public static void startSplashActivity(Activity activity, String channelParams) throws ClassNotFoundException {
        Log.d("ZALBETRO_BASE","startSplashActivity() called with: activity = [" + activity + "], channelParams = [" + channelParams + "]");
        // If that class is not in the app, loadClass throws ClassNotFoundException, which passes
        // straight to the caller.
        Class<?> splashActivity = activity.getClassLoader().loadClass("com.zalbetro.sdk.channel.ChannelSplashActivity");
        Intent intent = new Intent(activity, splashActivity);
        intent.putExtra("channelParams", channelParams);
        // The result comes back to the caller's onActivityResult with request code
        // INIT_SPLASH_CODE.
        activity.startActivityForResult(intent, INIT_SPLASH_CODE);
    }
}
