/*
 * Looks up resource ids by type and name at run time through getIdentifier, so layouts and views
 * can be found without R constants. A name that is not found gives 0.
 */
package com.melnetix.util;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class ResourceUtils {
    public static Context mContext;

    public static int getIdByName(Context context, String className, String name) {
        // Searches only the context's own package, so the resources must be merged into the app.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }
}
