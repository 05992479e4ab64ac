/*
 * Application subclass that, once the base context is attached, initializes xUtils and registers
 * itself with ZalbetroChannelFactory. onCreate only logs, then defers to ChannelApplication.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalbetro.sdk.channel.ChannelApplication;
import org.xutils.x;

public class JfApplication extends ChannelApplication {
    private static final String TAG = "JFSDK";
    private Application baseApplicaton;

    @Override
    public void onCreate() {
        Log.d("JFSDK", "JfApplication onCreate");
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d("JFSDK", "JfApplication attachBaseContext");
        // Runs after super, so the base context already exists.
        x.Ext.init(this);
        ZalbetroChannelFactory.getInstance().register(this);
    }
}
