/*
 * Looks up resource ids by delegating to ResourceUtils, and reads values from the app's manifest
 * meta-data as strings.
 */
package com.dalverex.Jp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnetix.util.ResourceUtils;

public class MResource {
    public static int getIdByName(Context context, String className, String name) {
        return ResourceUtils.getIdByName(context, className, name);
    }
    public static String getDatainfo(Context context, String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives the string "null" through String.valueOf, while a lookup that
            // throws prints its trace and returns null.
            value = String.valueOf(appInfo.metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
