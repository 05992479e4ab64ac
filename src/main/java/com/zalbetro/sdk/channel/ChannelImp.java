/*
 * Adapts the game SDK reached through WsdkManger to the ChannelBaseProxy contract. Game calls
 * become WsdkManger calls, and SDK results come back through listeners that forward them to
 * mCallback2Manager. init must run first, because it installs every listener and starts the SDK;
 * login, pay, logout, switch-user and exit results reach the game only through those listeners.
 * Payment and role data are copied from the channel beans into the SDK's PayInfor and RoleInfo,
 * and fields the beans lack get fixed values. Activity lifecycle callbacks pass straight through
 * to WsdkManger.
 */
package com.zalbetro.sdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.melnetix.annotation.ChannelName;
import com.melnetix.base.ChannelBaseProxy;
import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelPayResult;
import com.melnetix.bean.ChannelRoleInfo;
import com.almevio.wputao.WsdkManger;
import com.almevio.wputao.domain.PayInfor;
import com.almevio.wputao.domain.RoleInfo;
import com.almevio.wputao.domain.UserInfo;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

import java.math.BigDecimal;
import java.util.Map;

@ChannelName(name = "putao")
public class ChannelImp extends ChannelBaseProxy {
    // 日志 TAG
    private static final String TAG = "CHANNEL_PUTAO";

    /**
     * Installs six listeners on WsdkManger and calls its init only at the end, so every callback
     * target is in place before the SDK starts. The listeners are bound through mActivity, while
     * the final init call uses the activity argument.
     */
    @Override
    public void init(Activity activity, final Map<String, String> params) {
        super.init(activity, params);
        Log.d(TAG, String.format("sdk 初始化调用 params = %s", mGson.toJson(params)));

        WsdkManger.getInstance(mActivity).setLoginLinstener(new WsdkManger.LoginLinstener() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, String.format("sdk 登录成功 result = %s", mGson.toJson(userInfo)));
                // The user id is the SDK username. The token is the SDK token and login time
                // joined by "&": for example, token "abc" with login time "123" gives "abc&123".
                ChannelLoginResult result = new ChannelLoginResult()
                        .setUserId(userInfo.getUsername())
                        .setToken(String.format("%s&%s", userInfo.getToken(), userInfo.getLogin_time()));
                mCallback2Manager.onLoginSuccess(result);
            }

            @Override
            public void onFailed(String s) {
                Log.d(TAG, String.format("sdk 登录失败 result = %s", s));
                mCallback2Manager.onLoginFail(s);
            }
        });

        WsdkManger.getInstance(mActivity).setPayLinstener(new WsdkManger.PayLinstener() {

            @Override
            public void onSuccess(String cpOrderId) {
                Log.d(TAG, String.format("sdk 支付成功 cpOrderId = %s", cpOrderId));
                mCallback2Manager.onPaySuccess(new ChannelPayResult().setOrderId(cpOrderId));
            }

            @Override
            public void onCancel(String cpOrderId) {
                Log.d(TAG, String.format("sdk 支付取消 cpOrderId = %s", cpOrderId));
                // Cancel and failure both reach onPayFailure with code "-1", so the game can tell
                // them apart only by the message text, and the order id is not passed on.
                mCallback2Manager.onPayFailure("-1", "支付取消");
            }

            @Override
            public void onFailed(String cpOrderId) {
                Log.d(TAG, String.format("sdk 支付失败 cpOrderId = %s", cpOrderId));
                mCallback2Manager.onPayFailure("-1", "支付失败");
            }
        });

        WsdkManger.getInstance(mActivity).setInitLinstener(new WsdkManger.InitLinstener() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "初始化成功");
                // The success value is the entry under "Wsdk_GameId" in the map given to init, not
                // anything the SDK returns.
                mCallback2Manager.onInitSuccess(params.get("Wsdk_GameId"));
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "初始化失败");
                mCallback2Manager.onInitFail("初始化失败");
            }
        });

        WsdkManger.getInstance(mActivity).setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "退出登录成功");
                mCallback2Manager.onLogout();
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "退出登录失败");
                // A failed logout is reported through onLoginFail with a fixed message.
                mCallback2Manager.onLoginFail("退出登录失败");
            }
        });

        WsdkManger.getInstance(mActivity).setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Builds the same user id and token pair as a normal login, so a switched account
                // reaches the game in the same shape.
                ChannelLoginResult result = new ChannelLoginResult()
                        .setUserId(userInfo.getUsername())
                        .setToken(String.format("%s&%s", userInfo.getToken(), userInfo.getLogin_time()));
                mCallback2Manager.onSwitchAccount(result);
            }

            // A failed switch is dropped: nothing is logged or forwarded.
            @Override
            public void onFailed() {

            }
        });

        WsdkManger.getInstance(mActivity).setExitLinstener(new WsdkManger.ExitLinstener() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "退出游戏成功");
                mCallback2Manager.onExit();
            }

            // Exit failure is only logged, and the game receives no callback.
            @Override
            public void onFailed() {
                Log.d(TAG, "退出游戏失败");
            }
        });

        WsdkManger.getInstance(activity).init(activity);
    }

    @Override
    public String getThirdType() {
        return null;
    }

    /**
     * Left empty, so account changes reach the game only through the switch-user listener
     * installed in init.
     */
    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void doLogin(Activity activity) {
        WsdkManger.getInstance(activity).login(activity);
    }

    @Override
    public void exitLogin(Activity activity) {
        // Shows the SDK's exit dialog, and the outcome comes back through the exit listener set in
        // init.
        WsdkManger.getInstance(activity).showExitDialod(activity);
    }

    @Override
    public void syncUserId(String oauth) {

    }

    @Override
    public void syncInfo(ChannelRoleInfo info) {
        // Only role name, level, role id, server id and server name come from info, and every
        // other RoleInfo field gets a fixed literal.
        Log.d(TAG, String.format("sdk 角色信息上传调用 params = %s", mGson.toJson(info)));
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setFriendlist("1");
        roleInfo.setGameRoleBalance("1");
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower("1");
        roleInfo.setPartyId("1");
        roleInfo.setPartyName("1");
        roleInfo.setPartyRoleName("1");
        roleInfo.setRoleName(info.getRoleName());
        roleInfo.setPartyRoleId("1");
        // The creation time is the current clock in milliseconds at each call, so repeated syncs
        // for one role send different values.
        roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));
        roleInfo.setProfession("1"); // 角色职业名称
        roleInfo.setProfessionId("1");
        roleInfo.setRoleLevel(info.getLevel());
        roleInfo.setRoleId(info.getRoleId());
        roleInfo.setServerId(info.getServiceId());
        roleInfo.setServerName(info.getServiceName());
        roleInfo.setVipLevel("1");
        
        Log.d(TAG, String.format("sdk 角色信息上传参数 RoleInfo = %s", mGson.toJson(roleInfo)));

        // Sends through the instance obtained from mActivity, as the listeners in init were.
        WsdkManger.getInstance(mActivity).setRoleInfo(roleInfo);
    }

    @Override
    public void showPay(Activity activity, ChannelPayBean payBean) {
        Log.d(TAG, String.format("sdk 支付调用 params = %s", mGson.toJson(payBean)));

        PayInfor payInfor = new PayInfor();
        // The money value is parsed once and used for both amount and price with a count of 1: for
        // example, money 6 gives amount 6.0, price 6.0 and count 1.
        BigDecimal money = new BigDecimal(payBean.getMoney());
        payInfor.setAmount(money.doubleValue());
        payInfor.setCount(1);
        payInfor.setPrice(money.doubleValue());
        payInfor.setCpOrderID(payBean.getCpOrderId());
        payInfor.setExtrasParams(payBean.getRemarkInfo());
        // Balance, party name and VIP level are fixed at "0" here, unlike the "1" values syncInfo
        // sends.
        payInfor.setGameRoleBalance("0");
        payInfor.setGoodsdesc(payBean.getGoodDesc());
        payInfor.setGoodsID(payBean.getGoodsId());
        payInfor.setGoodsName(payBean.getGoodName());
        payInfor.setPartyName("0");
        payInfor.setRoleId(payBean.getRoleId());
        payInfor.setRoleName(payBean.getRoleName());
        payInfor.setServerId(payBean.getServiceId());
        payInfor.setServerName(payBean.getServiceName());
        payInfor.setUserLevel(payBean.getLevel());
        payInfor.setVipLevel("0");
        Log.d(TAG, String.format("sdk 支付参数 PayInfor = %s", mGson.toJson(payInfor)));
        // The outcome is delivered through the pay listener installed in init.
        WsdkManger.getInstance(activity).pay(activity, payInfor);
    }

    @Override
    public void showFloatView(Activity activity) {
        FloatWindowManager.getInstance(activity).showFloatView();
    }

    @Override
    public void removeFloatView() {
        // Uses mActivity because no activity is passed in, whereas showFloatView takes its
        // activity from the caller.
        FloatWindowManager.getInstance(mActivity).removeFloatView();
    }

    @Override
    public void logoutLogin() {
        Log.d(TAG, "sdk 退出登录调用");
        // The logout outcome comes back through the logout listener: success as onLogout, failure
        // as onLoginFail.
        WsdkManger.getInstance(mActivity).LoginOut(mActivity);
    }

    @Override
    public void onCreate(Activity activity) {
        // The lifecycle methods from here on forward each call to WsdkManger for the given
        // activity, and the hooks left empty give the SDK nothing for that event.
        WsdkManger.getInstance(activity).onCreate(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void appAttachBaseContext(Context base) {

    }

    @Override
    public void appOnCreate(Application application, Context context) {

    }

    @Override
    public void onStart(Activity activity) {
        WsdkManger.getInstance(activity).onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        WsdkManger.getInstance(activity).onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        WsdkManger.getInstance(activity).onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        WsdkManger.getInstance(activity).onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        WsdkManger.getInstance(activity).onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        WsdkManger.getInstance(activity).onDestroy(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity,Intent intent) {
        WsdkManger.getInstance(activity).onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        WsdkManger.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        // Only the Application is supplied here, so the stored mActivity selects the WsdkManger
        // instance.
        WsdkManger.getInstance(mActivity).onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] 	grantResults) {
        WsdkManger.getInstance(activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Left empty, so any params passed are ignored.
     */
    @Override
    public void openThirdAct(Object... params) {

    }

}
