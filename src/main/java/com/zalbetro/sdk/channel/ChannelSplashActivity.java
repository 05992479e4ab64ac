/*
 * Splash screen that logs and closes itself as soon as the inherited splash sequence stops.
 */
package com.zalbetro.sdk.channel;

import android.util.Log;

import com.almevio.wputao.WanSplashActivity;

public class ChannelSplashActivity extends WanSplashActivity {
    @Override
    public void onSplashStop() {
        // 启动页执行完成后, 立即调用
        Log.d("CHANNEL_PUTAO", "sdk onSplashStop");
        finish();
    }
}
