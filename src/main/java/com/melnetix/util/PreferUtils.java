/*
 * Wraps one private SharedPreferences file named jf_sdk behind static helpers. openFile stores the
 * file in a static field that every other method reads, so calling any of them first throws
 * NullPointerException.
 */
package com.melnetix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences; openFile must run before any other call.
 */
public class PreferUtils {
    private static SharedPreferences sp;

    public static void openFile(Context context) {
        sp = context.getSharedPreferences("jf_sdk", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        sp.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
