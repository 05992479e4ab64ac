/*
 * Issues the channel manager's JF requests through the HTTP proxy. It reads app, channel and user
 * values from SessionUtils and passes ChannelHttpHandle as the receiver of every answer. init and
 * saveToken need the app and channel values already set in the session. saveRoleInfo and exitGame
 * need the JF user id and token that a successful saveToken stores.
 */
package com.zalbetro.sdk.manager.http;

import android.app.Activity;

import com.melnetix.myhttp.ProxyUtils;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.util.SessionUtils;

import java.util.Map;

/**
 * The channel manager's JF API calls; the answers go to ChannelHttpHandle.
 */
public class ChannelHttpUtil {
    private final ChannelHttpHandle mHandle;
    private final ChannelManager mChannelManager;

    public ChannelHttpUtil(Activity activity, ChannelHttpHandle handle, ChannelManager channelManager) {
        mHandle = handle;
        mChannelManager = channelManager;
    }

    /**
     * Asks for the channel's parameters of this JF app.
     */
    public void init() {
        SessionUtils session = SessionUtils.getInstance();
        ProxyUtils.getHttpProxy().channelParams(mHandle, session.getJFAppid(), session.getChannelName());
    }

    /**
     * Trades the channel user and token for the JF user and token.
     */
    public void saveToken() {
        SessionUtils session = SessionUtils.getInstance();
        // The age goes out as text, so before any setAge it is the session's starting value "-1".
        ProxyUtils.getHttpProxy().saveToken(mHandle, session.getJFAppid(), session.getChannelName(), session.getThirdAppid(),
                session.getThirdUserId(), session.getThirdToken(), String.valueOf(session.getAge()), session.getUserIdCard());
    }

    public void saveRoleInfo(Map<String, String> role) {
        SessionUtils session = SessionUtils.getInstance();
        // A role key missing from the map is sent as null. The JF user id and token come from the
        // session, not from the map.
        ProxyUtils.getHttpProxy().saveRole(mHandle, role.get("roleId"), role.get("roleName"), role.get("serverId"),
                role.get("serverName"), role.get("level"), role.get("attach"), role.get("jfGameId"), role.get("thirdType"),
                role.get("type"), session.getJFUserId(), session.getJFToken());
    }

    public void exitGame() {
        SessionUtils session = SessionUtils.getInstance();
        ProxyUtils.getHttpProxy().exitGame(mHandle, session.getJFAppid(), session.getJFUserId(), session.getJFToken());
    }

    public ChannelManager getmChannelManager() {
        return mChannelManager;
    }
}
