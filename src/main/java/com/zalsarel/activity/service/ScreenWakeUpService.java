/*
 * Started service that holds a partial wake lock from its first start command until it is
 * destroyed. Repeated starts reuse one lock and acquire it only when it is not held, and
 * START_STICKY asks the system to recreate the service if it is killed. Binding is not offered,
 * since onBind returns null.
 */
package com.zalsarel.activity.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

public class ScreenWakeUpService extends Service {

    private static final int NOTIFICATION_ID = 123;
    private PowerManager.WakeLock wakeLock;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquireWakeLock();

        // Set the service to restart if it gets killed
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        releaseWakeLock();
        super.onDestroy();
    }

    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is created once per service instance and reused on later start commands.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KEEP_SCREEN_ON_FLAG::tag");
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
            Log.d("ScreenWakeUpService", "WakeLock acquired");
        }
    }

    private void releaseWakeLock() {
        // The isHeld check means release runs only for a lock that is currently held, including
        // when the service is destroyed before any acquire.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            Log.d("ScreenWakeUpService", "WakeLock released");
        }
    }
}
