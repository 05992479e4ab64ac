/*
 * Lazily creates one shared SdkHelperImpl on the first getImpl call and keeps the Activity passed
 * to initSdks in a static field.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

public class SdkHelper {

    protected static SdkHelperImpl _instance;
    protected static Activity context;
    public static SdkHelperImpl getImpl() {
        if(_instance == null)
            _instance = new SdkHelperImpl();
        return _instance;
    }

    public static void initSdks(Activity context) {
        SdkHelper.context = context;
    }
}
