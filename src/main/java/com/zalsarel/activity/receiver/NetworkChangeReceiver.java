/*
 * A base broadcast receiver for connectivity changes that gives subclasses a check of the current
 * network.
 */
package com.zalsarel.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver for connectivity changes; subclasses decide what a change does.
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false. A network that exists but is not connected
        // also gives false.
        return info != null && info.isConnected();
    }
}
