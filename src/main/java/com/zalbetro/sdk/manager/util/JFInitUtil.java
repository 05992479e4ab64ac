/*
 * Sends the init request through the HTTP proxy and turns the response into one callback. A
 * success goes to refreshJFInit and a failure to refreshJFErrorInit. Both read the context and
 * callback that jfInit stored, so jfInit must run first.
 */
package com.zalbetro.sdk.manager.util;

import android.content.Context;

import com.melnetix.bean.JFInitBean;
import com.melnetix.myhttp.ProxyUtils;
import com.melnetix.ui.activity.WebViewActivity;
import com.melnetix.util.Constance;
import com.melnetix.util.DataUtils;
import com.melnetix.util.SecurityUtils;

public class JFInitUtil {
    private Context mContext;
    private JFInitCallback mCallback;
    public static final String switchType_login = "afterLogin";
    public static final String switchType_init = "init";

    public void jfInit(Context context, String appId,String thirdType, JFInitCallback callback) {
        mContext = context;
        this.mCallback = callback;
        // appId and thirdType are sent Base64-encoded.
        ProxyUtils.getHttpProxy().jfInit(this, SecurityUtils.encodeBase64String(appId), SecurityUtils.encodeBase64String(thirdType));
    }



    public void refreshJFInit(JFInitBean initbean) {
        // If the flag is true and the type is "init", the notice page opens and the method returns
        // without saving config or calling onFinish. If the flag is true and the type is
        // "afterLogin", config is saved and onFinish(true, "afterLogin") is called.
        if (initbean.getData().isSwitchFlag() && switchType_init.equals(initbean.getData().getSwitchType())) {
            WebViewActivity
                    .createWebViewActivity(mContext,
                            String.format("%s?appType=android",
                                    Constance.transferNotice_init));
            return;
        }
        DataUtils.setMobileConfig(initbean.getData().getMobileConfig());
        DataUtils.setGolbalFlag(initbean.getData().isGameGlobalFlag());
        mCallback.onFinish(initbean.getData().isSwitchFlag(),
                initbean.getData().getSwitchType());
    }

    public void refreshJFErrorInit(Integer code, String msg) {
        // The error code and message are ignored. The callback gets false and "", the same values
        // as a success with the switch off.
        mCallback.onFinish(false, "");
    }

    public interface JFInitCallback {
        void onFinish(boolean switchFlag, String switchType);
    }

}
