/*
 * Opens the activity web page and passes its events back to the game. The constructor registers a
 * receiver for broadcasts with the action Constance.ACT_RECEIVER_ACTION. Each broadcast goes to
 * the ChannelManager's callback. openActPage fills the page URL with the session token, entry ID
 * and entry type, each URL-encoded, and starts WebViewActivity with it.
 */
package com.zalbetro.sdk.manager.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.zalbetro.sdk.manager.ChannelManager;
import com.melnetix.ui.activity.WebViewActivity;
import com.melnetix.util.Constance;

public class ActActivityUtils {
    public static final String act_url = "https://api.gamehub.example/view/activityPage/global.html?from=android&token=%s&entryId=%s&entryType=%s";

    /**
     * The activity page's events, broadcast by WebViewActivity, go to the game through the
     * manager's callback.
     */
    public ActActivityUtils(Context context, final ChannelManager JFManager) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any event other than "openRechargePage", even a missing one, counts as a state
                // change. A missing "state" extra is read as false.
                if ("openRechargePage".equals(intent.getStringExtra("event"))) {
                    JFManager.getCallback().openRechargePage();
                } else {
                    JFManager.getCallback().onChangeActState(intent.getStringExtra("entryId"), intent.getBooleanExtra("state", false));
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the same app.
        context.registerReceiver(receiver, new IntentFilter(Constance.ACT_RECEIVER_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    public void openActPage(Activity context, String entryId, String type) {
        // Each value fills one %s in order: token, entryId, type. A null value passes through
        // encodeParam as null, and String.format writes it as the text "null".
        String url = String.format(act_url,
                encodeParam(SessionUtils.getInstance().getJFToken()),
                encodeParam(entryId),
                encodeParam(type));
        // the url carries the session token, so only the entry is logged
        Log.d("ZALBETRO_MANAGER", String.format("打开活动 entryId = %s, entryType = %s", entryId, type));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every runtime to support UTF-8, so this fallback to the raw value is
            // not reached in practice.
            return value;
        }
    }
}
