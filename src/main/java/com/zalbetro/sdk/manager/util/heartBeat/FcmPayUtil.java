/*
 * Runs one pay as a chain of server calls. checkFcm asks for the anti-addiction check, and its
 * answer reaches refreshCheckFcm. On code "1", saveOrderInfo creates the JF order, whose answer
 * reaches refreshCreateOrder. refreshCreateOrder stores the order id and hands the bean to the
 * channel manager. Both requests take the JF user id and token from SessionUtils, and any refusal
 * or request error ends in onPayFailure.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;

import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.JFResultBean;
import com.melnetix.inter.ICallBack2Zalbetro;
import com.melnetix.myhttp.ProxyUtils;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.util.SessionUtils;

/**
 * One pay: the server's anti-addiction check, then the JF order, then the channel's pay. The HTTP
 * proxy calls the refresh methods by name.
 */
public class FcmPayUtil {
    private final Activity mActivity;
    private final ChannelPayBean payBean;
    private final ICallBack2Zalbetro mCallBack;
    private final ChannelManager mChannelManager;

    public FcmPayUtil(Activity activity, ChannelPayBean payBean, ICallBack2Zalbetro callBack, ChannelManager channelManager) {
        mActivity = activity;
        this.payBean = payBean;
        mCallBack = callBack;
        mChannelManager = channelManager;
    }

    public void checkFcm() {
        SessionUtils session = SessionUtils.getInstance();
        ProxyUtils.getHttpProxy().checkFcm(this, payBean.getJfGameId(), session.getJFUserId(), session.getJFToken(), payBean.getMoney());
    }

    public void saveOrderInfo() {
        SessionUtils session = SessionUtils.getInstance();
        ProxyUtils.getHttpProxy().createOrder(this, payBean.getJfGameId(), session.getJFUserId(), session.getJFToken(),
                payBean.getCpOrderId(), payBean.getMoney(), payBean.getGoodsId(), payBean.getGoodName(),
                payBean.getRoleId(), payBean.getServiceId());
    }

    /**
     * Code 1 lets the pay go on; codes 904 to 907 are anti-addiction limits, shown in
     * HealthTipDialog; every other code fails the pay.
     */
    private void refreshCheckFcm(JFResultBean bean) {
        if ("1".equals(bean.getCode())) {
            saveOrderInfo();
            return;
        }
        // The four limit codes still fall out of the switch to the failure call. For example,
        // "905" shows the dialog and then reports onPayFailure("905", msg).
        switch (bean.getCode()) {
            case "904":
            case "905":
            case "906":
            case "907":
                new HealthTipDialog(mActivity, bean.getCode(), bean.getMsg()).show();
                break;
        }
        mCallBack.onPayFailure(bean.getCode(), bean.getMsg());
    }

    private void refreshCreateOrder(JFResultBean bean) {
        if (!"1".equals(bean.getCode())) {
            mCallBack.onPayFailure(bean.getCode(), bean.getMsg());
            return;
        }
        // The JF order id is set on the bean before channelPay, so the channel's pay carries it.
        payBean.setJfOrderId(bean.getData().get("orderId"));
        mChannelManager.channelPay(payBean);
    }

    private void refreshPayError(Integer code, String msg) {
        // The code becomes text to fit onPayFailure, and String.valueOf on a null Integer gives
        // "null".
        mCallBack.onPayFailure(String.valueOf(code), msg);
    }
}
