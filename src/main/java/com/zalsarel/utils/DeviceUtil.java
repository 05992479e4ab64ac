/*
 * Reads the device's ANDROID_ID from secure settings and the model and brand from Build. Each call
 * reads afresh, with nothing cached.
 */
package com.zalsarel.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts the game page receives as window.systemInfo.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
