/*
 * Bridges a game's calls to the channel manager that ZalbetroChannelFactory supplies, and turns
 * the channel's results back into SDKEventListener and JfActivityCallBack calls. init must run
 * first: it stores the listener, reads JF_APPID and JF_APPKEY from the activity's meta-data and
 * posts the channel init together with the callBack object. Login, pay and role sync are posted to
 * a main-looper handler, while lifecycle, float-view and account calls go straight to the channel.
 * Channel results arrive on callBack, which hands most of them to its own main-looper handler, so
 * the listener is called on the main thread. Role data from syncInfo is kept and later overrides
 * the role fields of pay orders.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalbetro.sdk.juefengsdk.interf.JfActivityCallBack;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.interf.VerifiedListener;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfRoleInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelPayResult;
import com.melnetix.bean.ChannelRoleInfo;
import com.melnetix.inter.ICallBack2Zalbetro;
import com.melnetix.util.DataUtils;
import com.melnetix.util.SystemUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Facade over the channel manager returned by ZalbetroChannelFactory. Game calls are forwarded to
 * it, mostly by posting to a main-looper handler, and channel results come back through callBack.
 */
public class JFSDK {
    /**
     * Lazily created single instance; all of the state below is shared through it.
     */
    private static JFSDK instance;

    private JFSDK() {
    }

    /**
     * Creates the instance on first use and repeats the null check inside the lock, so two threads
     * that both pass the outer check still build only one object.
     */
    public static JFSDK getInstance() {
        if (instance == null) {
            synchronized (JFSDK.class) {
                if (instance == null) {
                    instance = new JFSDK();
                }
            }
        }
        return instance;
    }

    private String TAG = "JFSDK";
    private String appId;
    private String appKey;
    /**
     * Last role passed to syncInfo, null until then. payRunnable prefers its fields over the
     * order's, and the string form of showPay reads it without a check.
     */
    private JfRoleInfo info;
    /**
     * Set by the first init call and read only by init, so every later init call returns at once.
     */
    private boolean isInitSuccess;
    private SDKEventListener mSdkEventListener;
    /**
     * 上下文
     */
    private Activity mContext;

    /**
     * Past the first call and a null check, it stores the listener, app id, app key and activity,
     * then posts initRunnable. The channel's answer comes back through callBack as onInitSuccess
     * or onInitFail.
     */
    public void init(Activity context, SDKEventListener sdkEventListener, boolean isAuto) {
        if (isInitSuccess) {
            return;
        }
        isInitSuccess = true;
        Log.d(TAG, String.format("sdk2 初始化 context = %s", context));
        Log.d(TAG, "init() called with: context = [" + context + "], sdkEventListener = [" + sdkEventListener + "]");
        if (context == null) return;
        mSdkEventListener = sdkEventListener;
        appId = SystemUtils.getMetaData("JF_APPID", context);
        appKey = SystemUtils.getMetaData("JF_APPKEY", context);
        mContext = context;
        // Posted rather than run directly, so the channel init runs on the main thread even when
        // init is called from another thread.
        handler.post(initRunnable);
    }

    /**
     * Same as the three-argument init with isAuto false.
     */
    public void init(Activity context, SDKEventListener sdkEventListener) {
        init(context, sdkEventListener, false);
    }

    public void initData() {
    }

    /**
     * 调起登录
     */
    public void doLogin(Activity activity) {
        // Assigned before the null check, so a null activity still replaces mContext, but no login
        // is posted.
        mContext = activity;
        Log.d(TAG, String.format("sdk 登录 context = %s", activity));
        if (activity == null) return;
        // The channel reports through callBack.onLoginSuccess or onLoginFail.
        handler.post(loginRunnable);
    }

    /**
     * Reads mContext when it runs, not when it is posted, so it uses the activity stored last.
     */
    private final Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            ZalbetroChannelFactory.getInstance().getChannelManager().doLogin(mContext);
        }
    };

    public void autoLogin(Activity context) {
        doLogin(context);
    }

    /**
     * Keeps info for later pay orders and sends it as a plain message (what stays 0) to the outer
     * handler, which converts it to a ChannelRoleInfo on the main thread.
     */
    public void syncInfo(final JfRoleInfo info) {
        this.info = info;
        Log.d(TAG, String.format("syncInfo call param = %s", mGson.toJson(info)));
        Message msg = Message.obtain();
        msg.obj = info;
        // This is the outer handler field, not the handler of the same name inside callBack.
        handler.sendMessage(msg);
    }

    /**
     * Builds a JfRoleInfo from the map plus fixed defaults: VIP 1, party "no_part" named "1",
     * power 1, experience "0" and creation time now. A missing key yields a null field. state
     * becomes the type string, for example 2 gives "2", which the handler parses back to 2.
     */
    public void syncInfo(Map<String, String> paramURL, int state) {
        Log.d(TAG, String.format("sdk 同步用户信息 param = %s, type = %s", mGson.toJson(paramURL), Integer.valueOf(state)));
        JfRoleInfo info = new JfRoleInfo();
        info.setVipLevel(1);
        info.setPartyId("no_part");
        info.setGameRolePower(1);
        info.setPartyName("1");
        info.setType(state + "");
        info.setExperience("0");// 当前角色的经验
        info.setRoleCreateTime(System.currentTimeMillis());

        info.setRoleId(paramURL.get("roleId"));
        info.setRoleName(paramURL.get("roleName"));
        info.setServerId(paramURL.get("serverId"));
        info.setServerName(paramURL.get("serverName"));
        info.setGameRoleLevel(paramURL.get("level"));
        info.setAttach(paramURL.get("attach"));

        syncInfo(info);
    }

    /**
     * Shared Gson used to turn arguments and results into log text.
     */
    private Gson mGson = new Gson();

    /**
     * Read by payRunnable when it runs, so it holds whichever order showPay stored last.
     */
    private JfOrderInfo mOrderInfo;

    /**
     * Stores the order and posts payRunnable only when context is non-null; the context itself is
     * not passed on. The result returns via callBack's onPaySuccess or onPayFailure.
     */
    public void showPay(Activity context, JfOrderInfo jfOrderInfo) {
        Log.d(TAG, String.format("sdk 支付 param = %s", mGson.toJson(jfOrderInfo)));
        if (context == null) return;
        this.mOrderInfo = jfOrderInfo;
        handler.post(payRunnable);
    }

    /**
     * Answers at once without asking the channel. The listener receives age 18, the session's JF
     * user id and resumeGame true, so verifiedListener must be non-null.
     */
    public void verified(Activity context, boolean b, VerifiedListener verifiedListener) {
        UserInfo userInfo = new UserInfo();
        userInfo.age = 18;
        userInfo.uid = SessionUtils.getInstance().getJFUserId();
        userInfo.resumeGame = true;
        verifiedListener.verifiedSuccess(userInfo);
    }

    /**
     * Any exception, such as a null mOrderInfo, is logged and reported as a failed pay. In that
     * case no pay request reaches the channel.
     */
    private final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // The CP order id gets appId appended: "A100" with appId "123" becomes "A100_123".
            // Where a role value equals the order's value, either one gives the same result, so
            // once info is set, its role name, role id, server id and server name are always the
            // ones sent.
            try {
                // 角色信息与已同步的角色不一致时，以同步的角色信息为准
                ChannelPayBean payBean = new ChannelPayBean()
                        .setCpOrderId(String.format("%s_%s", mOrderInfo.getCpOrderId(), appId))
                        .setGoodDesc(mOrderInfo.getGoodsDes())
                        .setGoodName(mOrderInfo.getGoodsName())
                        .setRoleName((info != null && !info.getRoleName().equals(mOrderInfo.getRoleName())) ? info.getRoleName() : mOrderInfo.getRoleName())
                        .setLevel(mOrderInfo.getLevel())
                        .setMoney(mOrderInfo.getPrice())
                        .setRoleId((info != null && !info.getRoleId().equals(mOrderInfo.getRoleId())) ? info.getRoleId() : mOrderInfo.getRoleId())
                        .setServiceId((info != null && !info.getServerId().equals(mOrderInfo.getServerId())) ? info.getServerId() : mOrderInfo.getServerId())
                        .setServiceName((info != null && !info.getServerName().equals(mOrderInfo.getServerName())) ? info.getServerName() : mOrderInfo.getServerName())
                        .setRemarkInfo(mOrderInfo.getRemark())
                        .setJfGameId(SessionUtils.getInstance().getJFAppid())
                        .setGoodsId(mOrderInfo.getGoodsId());
                // Hands the bean to the channel; success or failure returns through callBack.
                ZalbetroChannelFactory.getInstance().getChannelManager().showPay(payBean);
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
                // Routed through callBack so the failure reaches the listener the same way a
                // channel failure does, including the loginState check.
                callBack.onPayFailure("-1", "" + e.getMessage());
            }
        }
    };

    /**
     * Receives channel results, possibly off the main thread, and passes most of them on through
     * its own handler to the listener.
     */
    private final ICallBack2Zalbetro callBack = new ICallBack2Zalbetro() {
        // Shadows the outer handler inside callBack, so every send in callBack's methods lands
        // here and not in the role-sync handler.
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each branch matches one of the codes declared below; a message with any other
                // what is ignored.
                if (msg.what == INIT_SUCCESS) {
                    Log.d(TAG, "INIT_SUCCESS() called with: msg = [" + msg + "]");
                    // Relies on init having set mSdkEventListener before the channel reported.
                    mSdkEventListener.onInitSuccess("初始化成功", true);
                } else if (msg.what == INIT_FAIL) {
                    mSdkEventListener.onInitFaild("初始化失败");
                } else if (msg.what == LOGIN_SUCCESS) {
                    ChannelLoginResult params = (ChannelLoginResult) msg.obj;
                    // The fourth argument is true for any positive age. Age 0 gives false, age 16
                    // gives true with isAdult false below, and age 20 gives true for both.
                    LogincallBack logincallBack = new LogincallBack(params.getUserId(), "",
                            params.getToken(), params.getAge() > 0, params.getAge());

                    logincallBack.setJfUserId(params.getUserId());
                    logincallBack.setChannelUserId(DataUtils.getThirdUserId());
                    // Age 18 or more counts as adult, so ages 1 to 17 are verified but not adult.
                    logincallBack.isAdult = params.getAge() < 18 ? false : true;
                    mSdkEventListener.onLoginSuccess(logincallBack);
                } else if (msg.what == LOGIN_FAIL) {
                    LoginErrorMsg errorMsg = new LoginErrorMsg(-1, String.valueOf(msg.obj));
                    mSdkEventListener.onLoginFailed(errorMsg);
                } else if (msg.what == PAY_SUCCESS) {
                    ChannelPayResult params = (ChannelPayResult) msg.obj;
                    // loginState becomes true in onLoginSuccess and nothing in this class sets it
                    // back, so pay results that arrive before the first channel login are dropped.
                    if (loginState) {
                        // The order id fills both the first and the last argument.
                        mSdkEventListener.onPaySuccessCallback(new PaySuccessInfo(params.getOrderId(), params.getRoleId(),
                                params.getServiceId(), params.getGoodName(), params.getGoodDesc(), params.getOrderId()));
                    }
                } else if (msg.what == PAY_FAIL) {
                    if (loginState) {
                        mSdkEventListener.onPayFaildCallback(new PayFaildInfo("-1", String.valueOf(msg.obj)));
                    }
                } else if (msg.what == EXIT) {
                    mSdkEventListener.onExit("渠道退出游戏");
                } else if (msg.what == OPEN_RECHARGE) {
                    // jfActivityCallBack must be set through setActivityCallBack before the
                    // channel asks for this.
                    jfActivityCallBack.openRechargePage();
                } else if (msg.what == CHANGE_ACT) {
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    // Unpacks the map built in onChangeActState; the Boolean is unboxed here.
                    jfActivityCallBack.onChangeActState(String.valueOf(map.get("entryId")), (Boolean) map.get("state"));
                } else if (msg.what == LOGOUT) {
                    mSdkEventListener.onLogoutLogin();
                }
            }
        };

        // Message codes; they only have to differ from one another for the chain above to pick the
        // right branch.
        public static final int INIT_SUCCESS = 161;
        public static final int INIT_FAIL = 162;
        public static final int LOGIN_SUCCESS = 163;
        public static final int LOGIN_FAIL = 164;
        public static final int PAY_SUCCESS = 165;
        public static final int PAY_FAIL = 166;
        public static final int EXIT = 167;
        public static final int OPEN_RECHARGE = 169;
        public static final int LOGOUT = 168;
        public static final int CHANGE_ACT = 2576;

        @Override
        public void onInitSuccess() {
            Log.d(TAG, "初始化成功");
            handler.sendEmptyMessage(INIT_SUCCESS);
        }

        @Override
        public void onInitFail(String result) {
            Log.d(TAG, "初始化失败");
            handler.sendEmptyMessage(INIT_FAIL);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            Log.d(TAG, String.format("渠道登录成功 result = %s", mGson.toJson(result)));
            // Set before the message is posted, so pay results sent after this call are forwarded
            // even if LOGIN_SUCCESS has not been handled yet.
            loginState = true;
            Message message = Message.obtain();
            message.what = LOGIN_SUCCESS;
            message.obj = result;
            handler.sendMessage(message);
        }

        @Override
        public void onLoginFail(String result) {
            Log.d(TAG, String.format("渠道登录失败 result = %s", result));
            Message msg = Message.obtain();
            msg.what = LOGIN_FAIL;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            Log.d(TAG, String.format("渠道支付成功 result = %s", mGson.toJson(result)));
            Message message = Message.obtain();
            message.what = PAY_SUCCESS;
            message.obj = result;
            handler.sendMessage(message);
        }

        @Override
        public void onPayFailure(String code, String msg) {
            Log.d(TAG, String.format("渠道支付失败 code = %s， msg = %s", code, msg));
            Message message = Message.obtain();
            message.what = PAY_FAIL;
            // Only msg travels on; code is logged, and the listener always receives "-1" as its
            // code.
            message.obj = msg;
            handler.sendMessage(message);
        }

        @Override
        public void onExit() {
            Log.d(TAG, "渠道退出游戏");
            handler.sendEmptyMessage(EXIT);
        }

        @Override
        public void onCancelExit() {
            Log.d(TAG, "渠道取消退出游戏");
            // Unlike the other results, this calls the listener directly, on whatever thread the
            // channel uses.
            mSdkEventListener.onCancleExit("渠道取消退出游戏");
        }

        @Override
        public void onLogout() {
            Log.d(TAG, "渠道退出登录");
            handler.sendEmptyMessage(LOGOUT);
        }

        @Override
        public void onSwitchAccount(ChannelLoginResult result) {
            // Only logs; no listener call follows a switched account.
            Log.d(TAG, String.format("渠道切换账号成功 result = %s", mGson.toJson(result)));
        }

        @Override
        public void openRechargePage() {
            handler.sendEmptyMessage(OPEN_RECHARGE);
        }

        @Override
        public void onChangeActState(String entryId, boolean state) {
            // Both values go into one map because a Message carries a single obj.
            Map<String, Object> map = new HashMap<>();
            map.put("entryId", entryId);
            map.put("state", state);
            Message message = Message.obtain();
            message.what = CHANGE_ACT;
            message.obj = map;
            handler.sendMessage(message);
        }

    };

    /**
     * 关于更换账号
     */
    public void switchAccount(Activity mContext) {
        // Goes directly to the channel's onSwitch without the handler; the parameter is only
        // logged.
        Log.d(TAG, "switchAccount() called with: context = [" + mContext + "]");
        ZalbetroChannelFactory.getInstance().getChannelManager().onSwitch();
    }

    private final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes callBack, so every channel result of this session flows into it.
            ZalbetroChannelFactory.getInstance().getChannelManager().init(mContext, appId, appKey, callBack);
        }
    };
    /**
     * Treats every message it gets as a role sync from syncInfo, whatever its what.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChannelRoleInfo roleInfo = null;
            // A null obj passes this cast and then fails inside the try, where it is logged and
            // the sync is skipped.
            JfRoleInfo info = (JfRoleInfo) msg.obj;
            // Integer.parseInt throws for a non-numeric type such as "abc"; the sync is then
            // skipped with only a log entry.
            try {
                roleInfo = new ChannelRoleInfo();
                roleInfo.setRoleId(info.getRoleId()).setExperience(info.getExperience())
                        .setVipLevel(info.getVipLevel()).setPartyId(info.getPartyId())
                        .setRoleName(info.getRoleName()).setServiceId(info.getServerId())
                        .setServiceName(info.getServerName())
                        .setGameRolePower(info.getGameRolePower())
                        .setType(Integer.parseInt(info.getType()))
                        .setLevel(info.getGameRoleLevel())
                        .setAttach(info.getAttach());
                ZalbetroChannelFactory.getInstance().getChannelManager().syncInfo(roleInfo);
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
        }
    };
    /**
     * Gate for forwarding pay results, written only by callBack.onLoginSuccess.
     */
    private boolean loginState = false;

    /**
     * Needs syncInfo first, because server name, role name and level come from the synced info.
     * gameArea and gameRole become the server id and role id, VIP and goods id are fixed at "1",
     * and the order then goes through the JfOrderInfo form of showPay.
     */
    public void showPay(Activity context, String productName, String productDesc,
                        String money, String gameArea, String gameRole, String remark, String cpOrderNo) {
        Log.d(TAG, "showPay() called with: context = [" + context + "], productName = [" + productName + "], productDesc = [" + productDesc + "], " +
                "money = [" + money + "], gameArea = [" + gameArea + "], gameRole = [" + gameRole + "], remark = [" + remark + "], cpOrderNo = [" + cpOrderNo + "]");
        if (context == null) return;
        JfOrderInfo jfOrderInfo = new JfOrderInfo();
        jfOrderInfo.setGoodsName(productName);
        jfOrderInfo.setGoodsDes(productDesc);
        jfOrderInfo.setPrice(money);
        jfOrderInfo.setServerId(gameArea);
        jfOrderInfo.setServerName(info.getServerName());
        jfOrderInfo.setRoleId(gameRole);
        jfOrderInfo.setRoleName(info.getRoleName());
        jfOrderInfo.setRemark(remark);
        jfOrderInfo.setLevel(info.getGameRoleLevel());
        jfOrderInfo.setCpOrderId(cpOrderNo);
        jfOrderInfo.setVip("1");
        jfOrderInfo.setGoodsId("1");
        showPay(context, jfOrderInfo);
    }

    public void setActivityCallBack(Activity activity, JfActivityCallBack activityCallBack) {
        // Only the callback is kept; it serves the OPEN_RECHARGE and CHANGE_ACT messages.
        this.jfActivityCallBack = activityCallBack;
    }

    private JfActivityCallBack jfActivityCallBack;

    public void openActPage(final Activity context, final String entryId, final String type) {
        // Forwarded directly on the caller's thread, unlike login and pay.
        ZalbetroChannelFactory.getInstance().getChannelManager().openActPage(context, entryId, type);
    }

    public void openThirdAct(Object... params) {
        Log.d(TAG, "openThirdAct call");
        // Passes the varargs array on unchanged.
        ZalbetroChannelFactory.getInstance().getChannelManager().openThirdAct(params);
    }

    public void showFloatView(Activity context) {
        Log.d(TAG, "showFloatView() called with: context = [" + context + "]");
        // Forwarded directly; the channel receives the activity even when it is null.
        ZalbetroChannelFactory.getInstance().getChannelManager().showFloatView(context);
    }

    public void removeFloatView() {
        ZalbetroChannelFactory.getInstance().getChannelManager().removeFloatView();
    }

    public void logoutLogin(Activity activity) {
        Log.d(TAG, String.format("sdk 退出登录 activity = %s", activity));
        // The channel's onLogout then reaches the listener as onLogoutLogin through the LOGOUT
        // message.
        ZalbetroChannelFactory.getInstance().getChannelManager().logoutLogin();
    }

    public void exitLogin(Activity context) {
        Log.d(TAG, "exitLogin() called with: context = [" + context + "]");
        // The channel answers through callBack with onExit or onCancelExit.
        ZalbetroChannelFactory.getInstance().getChannelManager().exitLogin(context);
    }

    /**
     * These lifecycle forwards skip a null activity; onWindowFocusChanged and
     * onConfigurationChanged below forward without such a check.
     */
    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onCreate(context);
    }

    public void onResume(Activity context) {
        Log.d(TAG, "onResume() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onResume(context);
    }

    public void onPause(Activity context) {
        Log.d(TAG, "onPause() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onPause(context);
    }

    public void onStart(Activity context) {
        Log.d(TAG, "onStart() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onStart(context);
    }

    public void onRestart(Activity context) {
        Log.d(TAG, "onRestart() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onRestart(context);
    }

    public void onStop(Activity context) {
        Log.d(TAG, "onStop() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onStop(context);
    }

    public void onDestroy(Activity context) {
        Log.d(TAG, "onDestroy() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onDestroy(context);
    }

    public void onNewIntent(Activity context, Intent intent) {
        Log.d(TAG, "onNewIntent() called with: context = [" + context + "], intent = [" + intent + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onNewIntent(context, intent);
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: context = [" + context + "], requestCode = [" + requestCode +
                "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onActivityResult(context, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity context) {
        Log.d(TAG, "onBackPressed() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onBackPressed(context);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
        ZalbetroChannelFactory.getInstance().getChannelManager().onWindowFocusChanged(hasFocus);
    }

    public void appOnCreate(Application application, Context context) {
        Log.d(TAG, "appOnCreate() called with: application = [" + application + "], context = [" + context + "]");
        // Only context is checked; application is passed on as given.
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().appOnCreate(application, context);
    }

    public void appAttachBaseContext(Context context) {
        Log.d(TAG, "appAttachBaseContext() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().appAttachBaseContext(context);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged() called with: application = [" + application + "], configuration = [" + newConfig + "]");
        ZalbetroChannelFactory.getInstance().getChannelManager().onConfigurationChanged(application, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        if (activity == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
