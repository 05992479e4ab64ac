package com.valnonor.sdk.util;

import android.util.Log;

/**
 * Debug log of the float window SDK.
 */
public class Logger {
    private static final String TAG = "VALNONOR_SDK";

    public static void msg(String msg) {
        // Log.d refuses a null message, and exception messages may be null.
        Log.d(TAG, String.valueOf(msg));
    }
}
