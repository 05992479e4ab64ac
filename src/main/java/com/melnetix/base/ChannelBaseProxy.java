package com.melnetix.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.melnetix.inter.ICallBack2Manager;

import java.util.Map;

/**
 * Base of a channel implementation: keeps the activity given to init and the manager's callback.
 */
public abstract class ChannelBaseProxy implements IChannelInterface {
    protected Activity mActivity;
    protected Gson mGson = new Gson();
    protected ICallBack2Manager mCallback2Manager;

    @Override
    public void setCallback(ICallBack2Manager callback) {
        mCallback2Manager = callback;
    }

    @Override
    public void init(Activity activity, Map<String, String> params) {
        mActivity = activity;
    }
}
