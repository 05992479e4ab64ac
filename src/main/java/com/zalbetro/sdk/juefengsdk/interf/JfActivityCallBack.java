package com.zalbetro.sdk.juefengsdk.interf;

/**
 * Events of the activity page opened by JFSDK.openActPage.
 */
public interface JfActivityCallBack {
    void openRechargePage();

    void onChangeActState(String entryId, boolean state);
}
