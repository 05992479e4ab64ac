/*
 * Bridges a game's SDK calls to a channel implementation loaded by reflection, and adds
 * server-side steps around it. The constructor opens preferences and loads the channel. init()
 * then has to run before the other calls, because it sets the activity, the HTTP helpers and the
 * callback object the channel reports to. Channel events come back through ChannelManagerCallback.
 * It writes login data into the SessionUtils singleton, triggers token saving, forwards results to
 * the game's callback, and polls the server for a pay result when the activity resumes after a
 * payment. Lifecycle and UI calls are plain delegations to the channel.
 */
package com.zalbetro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalbetro.sdk.manager.http.ChannelHttpHandle;
import com.zalbetro.sdk.manager.http.ChannelHttpUtil;
import com.zalbetro.sdk.manager.util.ActActivityUtils;
import com.zalbetro.sdk.manager.util.IntentUtils;
import com.zalbetro.sdk.manager.util.JFInitUtil;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.FcmPayUtil;
import com.melnetix.annotation.ChannelName;
import com.melnetix.base.ChannelBaseManager;
import com.melnetix.base.ChannelBaseProxy;
import com.melnetix.base.IChannelInterface;
import com.melnetix.bean.ChannelLoginResult;
import com.melnetix.bean.ChannelPayBean;
import com.melnetix.bean.ChannelPayResult;
import com.melnetix.bean.ChannelRoleInfo;
import com.melnetix.inter.ICallBack2Zalbetro;
import com.melnetix.inter.ICallBack2Manager;
import com.melnetix.myhttp.ProxyUtils;
import com.melnetix.util.Constance;
import com.melnetix.util.DataUtils;
import com.melnetix.util.JFLoginSessionUtils;
import com.melnetix.util.PreferUtils;
import com.melnetix.util.ResourceUtils;
import com.melnetix.util.YileUtil;
import com.google.gson.Gson;
import org.xutils.x;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ChannelManager extends ChannelBaseManager {
    private static final String TAG = "JFSDK";

    private final Gson mGson = new Gson();
    private Activity activity;
    private IChannelInterface mChannelInterface;
    private String mChannelName;
    private ChannelManagerCallback mManagerCallback;
    /**
     * Static, so every ChannelManager instance shares it and the last init() call wins.
     * ChannelManagerCallback.onLoginSuccess reaches the manager through this field rather than
     * through its own mManager.
     */
    private static ChannelHttpUtil httpUtil;
    private ActActivityUtils actActivityUtils;
    private ICallBack2Zalbetro mCallBack;

    private ChannelHttpHandle httpHandle;

    public ChannelManager(Context context) {
        //初始化SharedPreferences
        PreferUtils.openFile(context);
        initManager(context);

        ResourceUtils.mContext = context;
    }

    /**
     * The channel implementation is loaded by fixed class name through reflection, so each channel
     * build must ship com.zalbetro.sdk.channel.ChannelImp with a public no-arg constructor. If
     * loading fails, mChannelInterface stays null and every later delegating call throws
     * NullPointerException.
     */
    private void initManager(Context context) {
        try {
            Class<IChannelInterface> channelInterface = (Class<IChannelInterface>) context.getClassLoader().loadClass("com.zalbetro.sdk.channel.ChannelImp");
            // The @ChannelName annotation takes priority. getThirdType() is asked only when the
            // annotation is missing or gives an empty name.
            ChannelName annotation = channelInterface.getAnnotation(ChannelName.class);
            if (annotation != null) {
                mChannelName = annotation.name();
            }
            mChannelInterface = channelInterface.newInstance();

            if (mChannelName == null || "".equals(mChannelName)) {
                mChannelName = mChannelInterface.getThirdType();
            }
            // The resolved name is stored in both DataUtils and SessionUtils, and init() and
            // syncInfo later read it back from SessionUtils.
            DataUtils.setChannelName(mChannelName);
            SessionUtils.getInstance().setChannelName(mChannelName);
            Log.d("zalbetro_manager", String.format("channel name = %s", mChannelName));

            // Created only after a successful load, so a failed load also leaves actActivityUtils
            // null and openActPage then fails.
            actActivityUtils = new ActActivityUtils(context, this);
        } catch (ClassNotFoundException e) {
            Toast.makeText(context, "com.zalbetro.sdk.channel.ChannelImp 渠道文件缺失", Toast.LENGTH_LONG).show();
            Log.e("zalbetro_manager", "com.zalbetro.sdk.channel.ChannelImp 渠道文件缺失");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            // Thrown when the class is abstract or has no nullary constructor; it is only logged
            // as well.
            e.printStackTrace();
        }

    }

    @Override
    public void init(Activity activity, String jfappId, String jfappkey, ICallBack2Zalbetro callBack) {
        Log.d(TAG, "init() called with: activity = [" + activity + "], appId = [" + jfappId + "], appKey = [" + jfappkey + "], callBack = [" + callBack + "]");
        this.activity = activity;

        httpHandle = new ChannelHttpHandle(activity, mChannelInterface, callBack);

        x.Ext.init(activity.getApplication());

        YileUtil.init(activity);
        this.mCallBack = callBack;
        mManagerCallback = new ChannelManagerCallback(this);
        // From here on the channel reports init, login, pay, logout and exit events to this
        // object.
        mChannelInterface.setCallback(mManagerCallback);
        httpUtil = new ChannelHttpUtil(activity, httpHandle, this);

        SessionUtils.getInstance().setJFAppid(jfappId);
        SessionUtils.getInstance().setJFAppkey(jfappkey);
        JFInitUtil jfInitUtil = new JFInitUtil();
        // Control moves on to continueFlow only when jfInit finishes; the switch type it reports
        // is stored in SessionUtils first.
        jfInitUtil.jfInit(activity, jfappId, SessionUtils.getInstance().getChannelName(), new JFInitUtil.JFInitCallback() {
            @Override
            public void onFinish(boolean isSwitchFlag, String switchType) {
                SessionUtils.getInstance().setSwitchType(switchType);
                continueFlow();
            }
        });
    }

    /**
     * If SessionUtils already holds init data, the channel is initialised from that map directly;
     * with an empty map, httpUtil.init() is called instead.
     */
    public void continueFlow() {
        Log.d(TAG, "continueFlow() called");
        if (!SessionUtils.getInstance().getInitData().isEmpty()) {
            mChannelInterface.init(activity, SessionUtils.getInstance().getInitData());
        } else {
            httpUtil.init();
        }
    }

    /**
     * After an account switch, onSwitchAccount has set the switch flag and stored the new account.
     * Login therefore skips the channel and only saves the token with the server. The flag is
     * cleared on every call, so only the first login after a switch takes this path.
     */
    @Override
    public void doLogin(Activity activity) {
        if (SessionUtils.getInstance().isSwitch()) {
            saveToken();
        } else {
            mChannelInterface.doLogin(activity);
        }
        SessionUtils.getInstance().setSwitch(false);

    }

    @Override
    public void saveToken() {
        httpUtil.saveToken();
    }


    private void exitGame() {
        httpUtil.exitGame();
    }


    /**
     * Role data goes to the server first and then to the channel. The map uses the server's field
     * names, for example serviceId becomes serverId, and null fields in roleInfo are put in as
     * null.
     */
    @Override
    public void syncInfo(ChannelRoleInfo roleInfo) {
        Map<String, String> saveRoleMap = new HashMap<>();
        saveRoleMap.put("roleId", roleInfo.getRoleId());
        saveRoleMap.put("roleName", roleInfo.getRoleName());
        saveRoleMap.put("serverId", roleInfo.getServiceId());
        saveRoleMap.put("serverName", roleInfo.getServiceName());
        saveRoleMap.put("level", roleInfo.getLevel());
        saveRoleMap.put("attach", roleInfo.getAttach());
        saveRoleMap.put("jfGameId", SessionUtils.getInstance().getJFAppid());//gameid
        saveRoleMap.put("thirdType", SessionUtils.getInstance().getChannelName());//渠道标识
        saveRoleMap.put("type", String.valueOf(roleInfo.getType()));
        httpUtil.saveRoleInfo(saveRoleMap);
        Log.d("Jfsdk_ABGame","syncInfo() called with: roleInfo = [" + roleInfo + "]");
        mChannelInterface.syncInfo(roleInfo);
    }

    @Override
    public void logoutLogin() {
        mChannelInterface.logoutLogin();
    }

    @Override
    public void exitLogin(Activity activity) {
        mChannelInterface.exitLogin(activity);
    }

    @Override
    public void showFloatView(Activity context) {
        mChannelInterface.showFloatView(context);
    }

    @Override
    public void removeFloatView() {
        mChannelInterface.removeFloatView();
    }

    /**
     * The game-facing pay entry; it does not call the channel itself. If a JF login is active,
     * FcmPayUtil saves the order at once; otherwise checkFcm runs first. The channel's own pay UI
     * is reached through channelPay.
     */
    @Override
    public void showPay(ChannelPayBean payBean) {
        Log.d("zalbetro_manager", String.format("sdk 调用 param = %s", mGson.toJson(payBean)));
        FcmPayUtil payUtil = new FcmPayUtil(activity, payBean, mCallBack, this);
        if (JFLoginSessionUtils.isJFLogin()) {
            payUtil.saveOrderInfo();//直接保存订单
        } else {
            payUtil.checkFcm();
        }
    }

    /**
     * The order is recorded in the callback after the channel's pay UI has been shown. The isPay
     * flag set there makes the next onResume start polling the server for this order's result.
     */
    @Override
    public void channelPay(ChannelPayBean payBean) {
        mChannelInterface.showPay(activity, payBean);
        // mManagerCallback is null until init() has run.
        if (mManagerCallback != null) {
            mManagerCallback.onPayCreate(payBean);
        }
    }

    @Override
    public void onSwitch() {
        mChannelInterface.switchAccount(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        mChannelInterface.onCreate(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mChannelInterface.onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mChannelInterface.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mChannelInterface.onStop(activity);
    }

    /**
     * After channelPay, the first onResume is what starts pay-result polling through the callback.
     */
    @Override
    public void onResume(Activity activity) {
        mChannelInterface.onResume(activity);
        if (mManagerCallback != null) {
            mManagerCallback.onResume();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        mChannelInterface.onDestroy(activity);

    }

    @Override
    public void onPause(Activity activity) {
        mChannelInterface.onPause(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mChannelInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, final int requestCode, int resultCode, final Intent data) {
        Log.d("ZALBETRO_BASE", "onActivityResult() called with: context = [" + activity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // A result with this request and result code pair carries channel init data as a JSON
        // string under channel_info. Gson parses it into a Map, and the channel is re-initialised
        // on the UI thread with the activity from init(), not the one passed in.
        if(requestCode == 0x0DD1 && resultCode == 0x0DD2){
            final String channel_info = data.getStringExtra("channel_info");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChannelInterface.init(ChannelManager.this.activity, mGson.fromJson(channel_info,Map.class));
                }
            });

        }
        // The splash result restarts the init flow from the init data already held in
        // SessionUtils.
        if(requestCode == IntentUtils.INIT_SPLASH_CODE){
            Log.d("ZALBETRO_BASE", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
            httpHandle.backToInit(SessionUtils.getInstance().getInitData());
        }
        // JF login results also go to the login manager. The && reads mManagerCallback only when
        // the code matches. The channel still receives every result afterwards, these included.
        if (requestCode == Constance.JF_LOGIN_REQUEST && mManagerCallback.mLoginManager != null) {
            mManagerCallback.mLoginManager.onActivityResult(activity, requestCode, resultCode, data);
        }
        mChannelInterface.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {
        mChannelInterface.onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        mChannelInterface.onConfigurationChanged(application, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mChannelInterface.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mChannelInterface.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void appOnCreate(Application application, Context context) {
        mChannelInterface.appOnCreate(application, context);
    }

    @Override
    public void appAttachBaseContext(Context context) {
        mChannelInterface.appAttachBaseContext(context);
    }

    @Override
    public void openActPage(Activity activity, String actId, String actUrl) {
        // Handled by ActActivityUtils, not by the channel.
        actActivityUtils.openActPage(activity, actId, actUrl);
    }

    @Override
    public void openThirdAct(Object... params) {
        mChannelInterface.openThirdAct(params);
    }

    public ChannelHttpUtil getHttpUtil() {
        return httpUtil;
    }


    public ICallBack2Zalbetro getCallback() {
        return mCallBack;
    }

    public IChannelInterface getChannelInterface() {
        return mChannelInterface;
    }

    /**
     * Receives every event from the channel and from the JF login manager. The public payBean,
     * isPay and requestCount fields hold the state of one pending payment. channelPay fills them,
     * onResume starts polling, and onPaySuccess or onPayFailure clears payBean, which also stops
     * further polling.
     */
    public static class ChannelManagerCallback implements ICallBack2Manager {
        /**
         * Number of result queries sent for the current payment; it is reset to 0 each time
         * polling starts.
         */
        public int requestCount;
        public ChannelPayBean payBean;
        public boolean isPay;

        public ChannelBaseProxy mLoginManager;

        /**
         * Requires manager.activity to be set already, so this can only be built inside init(). If
         * LoginManager is absent or fails to load, the exception is swallowed and mLoginManager
         * stays null, so onUseJFLogin reports a failed login.
         */
        public ChannelManagerCallback(ChannelManager manager) {
            mManager = manager;

            try {
                Class<ChannelBaseProxy> loginManager = (Class<ChannelBaseProxy>) manager.activity.getClassLoader().loadClass("com.zalbetro.sdk.channel.login.manager.LoginManager");
                Constructor<ChannelBaseProxy> loginManagerConstructor = loginManager.getConstructor();
                mLoginManager = loginManagerConstructor.newInstance();
                // The login manager reports back to this same object, so JF logins go through the
                // same handlers as channel logins.
                mLoginManager.setCallback(this);

                // Looked up by name, so LoginManager must have a public method with exactly this
                // name and parameter type. Otherwise the exception is caught below, and
                // mLoginManager keeps its instance but never gets the game callback.
                Method setCallBack2Zalbetro = loginManager.getMethod("setCallBack2Juefeng", ICallBack2Zalbetro.class);
                setCallBack2Zalbetro.setAccessible(false);
                setCallBack2Zalbetro.invoke(mLoginManager, manager.getCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public ChannelManager mManager;
        /**
         * Bound to the main looper, so every delayed retry and every requestPayResult call runs on
         * the UI thread; message contents are ignored.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                requestPayResult();
            }
        };

        @Override
        public void onInitSuccess(String appId) {
            Log.d("zalbetro_manager", String.format("初始化成功 appid = %s", appId));

            // The channel's app id is stored before the game is told that init succeeded.
            SessionUtils.getInstance().setThirdAppid(appId);
            mManager.getCallback().onInitSuccess();

        }

        @Override
        public void onInitFail(String errMsg) {
            Log.d("zalbetro_manager", "初始化失败");
            mManager.getCallback().onInitFail(errMsg);

        }


        @Override
        public void onLoginSuccess(ChannelLoginResult loginResult) {
            Log.d("zalbetro_manager", String.format("登录成功 result = %s", new Gson().toJson(loginResult)));

            if (loginResult.isZalbeTroLogin()) {
                ChannelManager.httpUtil.getmChannelManager().getChannelInterface().syncUserId(loginResult.getUserId());
            } else {
                // An empty user id keeps the previously stored one, while token, name, age,
                // birthday and pi are overwritten even when empty.
                if (!TextUtils.isEmpty(loginResult.getUserId())) {
                    SessionUtils.getInstance().setThirdUserId(loginResult.getUserId());
                }
                SessionUtils.getInstance().setThirdToken(loginResult.getToken());
                SessionUtils.getInstance().setUserName(loginResult.getUsername());
                SessionUtils.getInstance().setAge(loginResult.getAge());
                SessionUtils.getInstance().setBirthday(loginResult.getBirthday());
                SessionUtils.getInstance().setPi(loginResult.getPi());

                // An explicit ID card number wins. Without one but with an age above 0, YileUtil
                // derives a birthday from the age and then an ID card from that birthday. An age
                // of 0 or below leaves the stored ID card unchanged.
                if (loginResult.getIdCard() != null && loginResult.getIdCard().length() > 0) {
                    SessionUtils.getInstance().setUserIdCard(loginResult.getIdCard());
                } else if (loginResult.getAge() > 0) {
                    SessionUtils.getInstance().setUserIdCard(YileUtil.getIdCard(YileUtil.getBirthdayByAge(loginResult.getAge())));
                }

                SessionUtils.getInstance().setChannelToken(loginResult.getChannelToken());
                // The app id is replaced only when non-empty; otherwise the one saved by
                // onInitSuccess stays.
                if (loginResult.getAppId() != null && !"".equals(loginResult.getAppId())) {
                    SessionUtils.getInstance().setThirdAppid(loginResult.getAppId());
                }
                mManager.saveToken();
            }
        }

        @Override
        public void onLoginFail(String errMsg) {
            Log.d("zalbetro_manager", String.format("登录失败 msg = %s", errMsg));

            mManager.getCallback().onLoginFail(errMsg);

        }


        /**
         * Overwrites any earlier pending order, so only the latest payment gets polled.
         */
        @Override
        public void onPayCreate(ChannelPayBean payBean) {
            this.isPay = true;
            this.payBean = payBean;
        }

        @Override
        public void onPaySuccess(ChannelPayResult payResult) {
            payBean = null;
            Log.d("zalbetro_manager", String.format("支付成功 result = %s", new Gson().toJson(payResult)));

            mManager.getCallback().onPaySuccess(payResult);

        }

        /**
         * Also reached after three polls without a paid result, with code -1.
         */
        @Override
        public void onPayFailure(String code, String msg) {
            payBean = null;

            Log.d("zalbetro_manager", String.format("支付失败 code = %s， msg = %s", code, msg));
            mManager.getCallback().onPayFailure(code, msg);

        }

        @Override
        public void onLogout() {

            Log.d("zalbetro_manager", "登录退出");
            // The game is told first, then the server exit call runs, and the session is cleared
            // last, so exitGame runs while session data is still present.
            mManager.getCallback().onLogout();
            mManager.exitGame();
            SessionUtils.getInstance().logout();


        }

        @Override
        public void onExit() {
            // Unlike onLogout, the session is kept, and the server exit call runs before the
            // game's onExit.
            Log.d("zalbetro_manager", "退出游戏");
            mManager.exitGame();
            mManager.getCallback().onExit();


        }

        @Override
        public void onCancelExit() {
            Log.d("zalbetro_manager", "取消退出游戏");
            mManager.getCallback().onCancelExit();


        }

        @Override
        public void onSwitchAccount(ChannelLoginResult loginResult) {
            Log.d("zalbetro_manager", String.format("切换账号成功 result = %s", new Gson().toJson(loginResult)));
            SessionUtils.getInstance().setSwitch(true);
            if (!TextUtils.isEmpty(loginResult.getUserId())) {
                SessionUtils.getInstance().setThirdUserId(loginResult.getUserId());
            }
            SessionUtils.getInstance().setThirdToken(loginResult.getToken());
            SessionUtils.getInstance().setUserName(loginResult.getUsername());
            SessionUtils.getInstance().setAge(loginResult.getAge());
            SessionUtils.getInstance().setBirthday(loginResult.getBirthday());
            SessionUtils.getInstance().setPi(loginResult.getPi());

            if (loginResult.getIdCard() != null && loginResult.getIdCard().length() > 0) {
                SessionUtils.getInstance().setUserIdCard(loginResult.getIdCard());
            } else if (loginResult.getAge() > 0) {
                SessionUtils.getInstance().setUserIdCard(YileUtil.getIdCard(YileUtil.getBirthdayByAge(loginResult.getAge())));
            }

            SessionUtils.getInstance().setChannelToken(loginResult.getChannelToken());
            mManager.getCallback().onLogout();
        }

        /**
         * The session is cleared before the JF login starts. If mLoginManager failed to load, the
         * login fails instead.
         */
        @Override
        public void onUseJFLogin() {
            SessionUtils.getInstance().logout();
            if (mLoginManager == null) {
                onLoginFail("JF登录不可用");
                return;
            }
            mLoginManager.doLogin(mManager.activity);
        }

        /**
         * Starts a fresh round of up to three queries one second after resume. isPay is cleared
         * here, so this happens only once per channelPay.
         */
        public void onResume() {
            if (isPay) {
                isPay = false;
                requestCount = 0;
                mHandler.sendMessageDelayed(Message.obtain(), 1000);
            }
        }

        // 最多查询3次支付结果，超过则按失败回调
        private void requestPayResult() {
            // A cleared order ends polling, so retries that are still scheduled after success or
            // failure do nothing.
            if (payBean == null) return;
            // requestCount becomes 1, 2 and 3 on the three queries; the fourth call brings it to 4
            // and reports failure.
            if (++requestCount <= 3) {
                String url = "https://api.paygate.example/api/finance/wx/orderPayResult/ntoken";
                Map<String, String> params = new HashMap<>();
                params.put("orderId", payBean.getJfOrderId());
                // The proxy calls back by method name: refreshPayResult on a reply and
                // refreshErrPayResult on an error. Renaming either private method breaks that
                // path.
                ProxyUtils.getHttpProxy().post(this, url, params, "refreshPayResult", "refreshErrPayResult");
            } else {
                onPayFailure("-1", "请求不到支付结果");
            }
        }

        private void refreshPayResult(String result) {
            // Only the string 1 counts as paid. Any other reply schedules another query a second
            // later, which counts toward the limit of three.
            if ("1".equals(result)) {
                // payBean may already be null if the payment ended before this reply arrived; the
                // reply is then dropped.
                if (payBean != null) {
                    ChannelPayResult payResult = new ChannelPayResult();
                    payResult.setOrderId(payBean.getJfOrderId());
                    payResult.setRoleId(payBean.getRoleId());
                    payResult.setServiceId(payBean.getServiceId());
                    payResult.setGoodName(payBean.getGoodName());
                    payResult.setGoodDesc(payBean.getGoodDesc());

                    onPaySuccess(payResult);
                }
            } else {
                mHandler.sendMessageDelayed(Message.obtain(), 1000);
            }
        }

        /**
         * Network errors retry the same way as unpaid replies and use up one of the three queries.
         */
        private void refreshErrPayResult(Integer code, String errResult) {
            mHandler.sendMessageDelayed(Message.obtain(), 1000);
        }
    }

}
