/*
 * Bridges the app's six listeners to the platform manager and inserts server calls through
 * ApiClient for login, switch-user, payment and role info. Call order matters: set the listeners,
 * then call init, which installs forwarding callbacks on the platform and starts it only when an
 * init listener exists; after that, login and pay refuse to start while their listeners are null.
 * Platform login and switch successes go through sumbitLogin, which fills SdkConfig's login config
 * and waits for the server to confirm before the app hears of it. pay first obtains an order id
 * from the server, then hands the order to the platform, and the field cporderid lets platform
 * results be reported under the caller's id. Network work runs in AsyncTasks whose onPostExecute
 * calls back the listeners on the main thread.
 */
package com.almevio.wputao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.almevio.wmly.domain.UserInfo;
import com.almevio.wputao.api.ApiClient;
import com.almevio.wputao.config.SdkConfig;
import com.almevio.wputao.domain.PayInfor;
import com.almevio.wputao.domain.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over com.almevio.wmly.WsdkManger that adds server-side login checks and order
 * creation, and maps results to this package's listeners.
 */
public class WsdkManger {
    /**
     * Both statics are set together on the first getInstance call and never reset, so every later
     * caller shares them.
     */
    private static WsdkManger wsdkManger = null;
    private static com.almevio.wmly.WsdkManger platformManager = null;

    private LoginLinstener loginLinstener;
    private PayLinstener payLinstener;
    private InitLinstener initLinstener;
    private LoginOutLinstener loginOutLinstener;
    private SwitchUserLinstener switchUserLinstener;
    private ExitLinstener exitLinstener;

    /**
     * Passed to ApiClient and used for the login-check toast; it holds whatever the first caller
     * gave and is refilled only if that was null.
     */
    public Context context;

    /**
     * Each pay call overwrites this with its caller's order id before the server is asked, and the
     * platform pay callbacks report it in place of their own message, so results always carry the
     * id from the latest pay call.
     */
    private String cporderid;

    private WsdkManger() {

    }

    /**
     * Example: a first call with an activity creates both managers and stores that activity; a
     * second call with another context returns the same object and keeps the first context.
     */
    public static WsdkManger getInstance(Context context) {
        if (wsdkManger == null) {
            wsdkManger = new WsdkManger();
            platformManager = com.almevio.wmly.WsdkManger.getInstance(context);
            wsdkManger.context = context;
        }
        if (wsdkManger.context == null){
            wsdkManger.context = context;
        }
        return wsdkManger;
    }

    /**
     * Called only from init, and only when an init listener exists; the callbacks read the
     * listener fields when they fire, so a listener set after init still takes effect.
     */
    private void sdkinit(final Activity activity) {

        platformManager.setLoginLinstener(new com.almevio.wmly.WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Login success is not passed on directly: sumbitLogin with type 0 asks the server
                // to confirm first.
                sumbitLogin(userInfo, 0);
            }

            @Override
            public void onFailed(String msg) {
                // Failures skip the server check and reach the app with the platform's text, after
                // a toast.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                loginLinstener.onFailed(msg);
            }
        });

        platformManager.setPayLinstener(new com.almevio.wmly.WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String msg) {
                // The platform's msg is dropped; the app receives the order id saved by pay.
                payLinstener.onSuccess(cporderid);
            }

            @Override
            public void onFailed(String msg) {
                payLinstener.onFailed(cporderid);
            }

            @Override
            public void onCancel(String msg) {
                payLinstener.onCancel(cporderid);
            }
        });

        platformManager.setInitLinstener(new com.almevio.wmly.WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
                initLinstener.onSuccess();
            }

            @Override
            public void onFailed() {
                initLinstener.onFailed();
            }
        });

        platformManager.setLoginOutLinstener(new com.almevio.wmly.WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
                loginOutLinstener.onSuccess();
            }

            @Override
            public void onFailed() {
                loginOutLinstener.onFailed();
            }
        });

        platformManager.setSwitchUserLinstener(new com.almevio.wmly.WsdkManger.SwitchUserLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Switch success takes the same server check, and type 1 routes its result to the
                // switch listener.
                sumbitLogin(userInfo, 1);

            }

            @Override
            public void onFailed() {
                switchUserLinstener.onFailed();
            }
        });

        platformManager.setExitLinstener(new com.almevio.wmly.WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
                Log.e("sdk", "退出游戏");
                exitLinstener.onSuccess();

            }

            @Override
            public void onFailed() {
                exitLinstener.onFailed();
            }
        });
    }

    public void LoginOut(Activity activity) {
        platformManager.LoginOut(activity);
    }

    public void getRealName(Activity activity) {
        platformManager.getRealName(activity);
    }

    /**
     * checkConfig runs even without an init listener, but then the platform is neither wired nor
     * started and no init callback ever fires.
     */
    public void init(Activity activity) {
        SdkConfig.checkConfig(activity);
        if (initLinstener != null) {
            sdkinit(activity);
            platformManager.init(activity);
            SdkConfig.checkConfig(activity);
        }
    }

    /**
     * Without a login listener nothing starts and only a log line is written.
     */
    public void login(Activity activity) {

        if (loginLinstener == null) {
            Log.e("Wsdk", "登录回调为空请先设置登录回调");
        } else {
            platformManager.login(activity);
        }
    }

    /**
     * This and the lifecycle hooks below each pass their arguments to the platform manager
     * unchanged; a host activity reaches the platform's hooks only through them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platformManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        platformManager.onConfigurationChanged(newConfig);
    }

    public void onCreate(Activity activity) {

        platformManager.onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        platformManager.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        platformManager.onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        platformManager.onPause(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        platformManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart(Activity activity) {
        platformManager.onRestart(activity);
    }

    public void onResume(Activity activity) {
        platformManager.onResume(activity);
    }

    public void onStart(Activity activity) {
        platformManager.onStart(activity);
    }

    public void onStop(Activity activity) {
        platformManager.onStop(activity);
    }

    public void pay(final Activity activity, final PayInfor infor) {

        // Without a pay listener only a log line is written, and cporderid keeps its previous
        // value.
        if (payLinstener == null) {
            Log.e("Wsdk", "充值回调为空 请先设置充值回调");
        } else {
            cporderid = infor.getCpOrderID();
            // Null text fields become "" and null levels become "1", while role and server fields
            // are copied as they are; the CP order id is not copied but filled from the server
            // reply.
            final com.almevio.wmly.domain.PayInfor sdkPayInfo = new com.almevio.wmly.domain.PayInfor();
            //设置金额
            sdkPayInfo.setAmount(infor.getAmount());
            //设置数量
            sdkPayInfo.setCount(infor.getCount());
            //设置价格
            sdkPayInfo.setPrice(infor.getPrice());
            //扩展字段
            sdkPayInfo.setExtrasParams(infor.getExtrasParams() == null ? "" : infor.getExtrasParams());
            //角色余额
            sdkPayInfo.setGameRoleBalance(infor.getGameRoleBalance() == null ? "" : infor.getGameRoleBalance());
            //商品描述
            sdkPayInfo.setGoodsdesc(infor.getGoodsdesc() == null ? "" : infor.getGoodsdesc());
            //商品ID
            sdkPayInfo.setGoodsID(infor.getGoodsID() == null ? "" : infor.getGoodsID());
            //商品名称
            sdkPayInfo.setGoodsName(infor.getGoodsName() == null ? "" : infor.getGoodsName());
            //工会名字
            sdkPayInfo.setPartyName(infor.getPartyName() == null ? "" : infor.getPartyName());
            //角色ID
            sdkPayInfo.setRoleId(infor.getRoleId());
            //角色姓名
            sdkPayInfo.setRoleName(infor.getRoleName());
            //服务器ID
            sdkPayInfo.setServerId(infor.getServerId());
            //服务器名字
            sdkPayInfo.setServerName(infor.getServerName());
            //玩家等级
            sdkPayInfo.setUserLevel(infor.getUserLevel() == null ? "1" : infor.getUserLevel());
            //会员等级
            sdkPayInfo.setVipLevel(infor.getVipLevel() == null ? "1" : infor.getVipLevel());

            // createOrder runs off the main thread and onPostExecute runs on it, so the toasts and
            // listener calls below happen there.
            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... voids) {

                    return ApiClient.getInstance(context).createOrder(infor);
                }

                @Override
                protected void onPostExecute(String s) {

                    // A reply of "0" means no order exists: the app gets onFailed with its own id
                    // plus a toast, and the platform is never called.
                    if (s.equals("0")){
                        payLinstener.onFailed(infor.getCpOrderID());
                        Toast.makeText(activity, "获取订单号失败。" , Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A malformed body fails the pay like a refused order.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Example: {"a":1,"c":{"orderid":"X"}} makes X the platform's order id and
                        // starts platform pay; {"a":0,"b":"msg"} toasts msg and fails with the
                        // caller's id.
                        if (jsonObject.getInt("a") == 1) {
                            JSONObject c = jsonObject.getJSONObject("c");
                            sdkPayInfo.setCpOrderID(c.getString("orderid"));
                            // From here the result comes through the platform callbacks that
                            // sdkinit installed, so it reaches the app only if init ran with an
                            // init listener.
                            platformManager.pay(activity, sdkPayInfo);
                        } else {
                            Toast.makeText(activity, jsonObject.getString("b"), Toast.LENGTH_SHORT).show();
                            payLinstener.onFailed(infor.getCpOrderID());
                        }
                    } catch (JSONException e) {
                        payLinstener.onFailed(infor.getCpOrderID());
                    }

                }
            }.execute();
        }
    }


    /**
     * These setters only store the listener; the platform callbacks read the fields at call time,
     * so replacing one later redirects future events.
     */
    public void setExitLinstener(ExitLinstener exitLinstener) {
        this.exitLinstener = exitLinstener;
    }

    public void setInitLinstener(InitLinstener initLinstener) {
        this.initLinstener = initLinstener;
    }

    public void setLoginLinstener(LoginLinstener loginLinstener) {
        this.loginLinstener = loginLinstener;
    }

    public void setLoginOutLinstener(LoginOutLinstener loginOutLinstener) {
        this.loginOutLinstener = loginOutLinstener;
    }

    public void setPayLinstener(PayLinstener payLinstener) {
        this.payLinstener = payLinstener;
    }

    /**
     * 设置角色信息
     *
     * @param info 角色信息
     */
    public void setRoleInfo(final RoleInfo info) {
        // The server submission runs in the background and its reply is ignored; the platform copy
        // below is sent right away on the calling thread, so neither step waits for the other.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return ApiClient.getInstance(context).submitRoleInfo(info);
            }

        }.execute();

        // Null defaults: "" for the friend list, names and profession; "1" for power, ids, levels
        // and creation time; "0" for balance; "男" for gender; roleName is passed unchanged.
        com.almevio.wmly.domain.RoleInfo wsdkRoleInfo = new com.almevio.wmly.domain.RoleInfo();

        wsdkRoleInfo.setFriendlist(info.getFriendlist() == null ? "" : info.getFriendlist());
        wsdkRoleInfo.setGameRoleBalance(info.getGameRoleBalance() == null ? "0" : info.getGameRoleBalance());
        wsdkRoleInfo.setGameRoleGender(info.getGameRoleGender() == null ? "男" : info.getGameRoleGender());
        wsdkRoleInfo.setGameRolePower(info.getGameRolePower() == null ? "1" : info.getGameRolePower());
        wsdkRoleInfo.setPartyId(info.getPartyId() == null ? "1" : info.getPartyId());
        wsdkRoleInfo.setPartyName(info.getPartyName() == null ? "" : info.getPartyName());
        wsdkRoleInfo.setPartyRoleName(info.getPartyRoleName() == null ? "" : info.getPartyRoleName());
        wsdkRoleInfo.setRoleName(info.getRoleName());
        wsdkRoleInfo.setPartyRoleId(info.getPartyRoleId() == null ? "1" : info.getPartyRoleId());
        wsdkRoleInfo.setRoleCreateTime(info.getRoleCreateTime() == null ? "1" : info.getRoleCreateTime());
        wsdkRoleInfo.setProfession(info.getProfession() == null ? "" : info.getProfession());
        wsdkRoleInfo.setProfessionId(info.getProfessionId() == null ? "1" : info.getProfessionId());
        wsdkRoleInfo.setRoleLevel(info.getRoleLevel() == null ? "1" : info.getRoleLevel());
        wsdkRoleInfo.setRoleId(info.getRoleId() == null ? "1" : info.getRoleId());
        wsdkRoleInfo.setServerId(info.getServerId() == null ? "1" : info.getServerId());
        wsdkRoleInfo.setServerName(info.getServerName() == null ? "" : info.getServerName());
        wsdkRoleInfo.setVipLevel(info.getVipLevel() == null ? "1" : info.getVipLevel());


        platformManager.setRoleInfo(wsdkRoleInfo);
    }

    public void setSwitchUserLinstener(SwitchUserLinstener switchUserLinstener) {
        this.switchUserLinstener = switchUserLinstener;
    }

    public int showExitDialod(Activity activity) {
        return platformManager.showExitDialod(activity);
    }

    // loginType: 0 为登录，其他为切换账号
    public void sumbitLogin(UserInfo userInfo, final int loginType) {
        // The login config is filled before the background task, because checkLogin below is
        // called with no arguments of its own; age is fixed at "18" both here and in the JSON.
        JSONObject jsonObject = new JSONObject();

        SdkConfig.getLoginConfig().setAge("18");
        SdkConfig.getLoginConfig().setLoginUser(userInfo.getUsername());
        SdkConfig.getLoginConfig().setGameid(SdkConfig.getGameInfo().getGameid());
        SdkConfig.getLoginConfig().setPhoneType("android");
        SdkConfig.getLoginConfig().setChannelName(SdkConfig.getChannelInfo().getChannelName());

        // A JSONException is swallowed, so extrasparams keeps whatever an earlier login stored.
        try {
            jsonObject.put("username", userInfo.getUsername());
            jsonObject.put("token", userInfo.getToken());
            jsonObject.put("logintime", userInfo.getLogin_time());
            jsonObject.put("age", "18");
            SdkConfig.getLoginConfig().setExtrasparams(jsonObject.toString());
        } catch (JSONException e) {
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return ApiClient.getInstance(context).checkLogin();
            }

            @Override
            protected void onPostExecute(String s) {
                // Example: "1" with type 0 calls onSuccess; "0" gives onFailed with the
                // network-error text; any other reply is passed on as the message. A switch
                // failure gets no text, but every failure shows a toast with that same text.
                if (s.equals("1")){//成功
                    if (loginType == 0) {
                        // The app's UserInfo comes from SdkConfig rather than from the platform
                        // object this login began with.
                        loginLinstener.onSuccess(SdkConfig.getUserInfo());
                    } else {
                        switchUserLinstener.onSuccess(SdkConfig.getUserInfo());
                    }
                }else{ //失败
                    if (loginType == 0) {
                        loginLinstener.onFailed(s.equals("0") ? "网络请求出错" : s);
                    } else {
                        switchUserLinstener.onFailed();
                    }

                    Toast.makeText(context,s.equals("0") ? "网络请求出错" : s,Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();

    }

    /**
     * onFailed receives the platform's message, the server's reply text or the network-error text.
     */
    public interface LoginLinstener {
        public void onSuccess(com.almevio.wputao.domain.UserInfo userInfo);

        public void onFailed(String msg);
    }

    /**
     * Every message passed here is the caller's CP order id, never text from the platform or the
     * server.
     */
    public interface PayLinstener {
        public void onSuccess(String msg);

        public void onFailed(String msg);

        public void onCancel(String msg);
    }

    public interface LoginOutLinstener {
        public void onSuccess();

        public void onFailed();
    }

    public interface InitLinstener {
        public void onSuccess();

        public void onFailed();
    }

    /**
     * onFailed carries no reason, even when the server check refuses the switch.
     */
    public interface SwitchUserLinstener {
        public void onSuccess(com.almevio.wputao.domain.UserInfo userInfo);

        public void onFailed();
    }

    public interface ExitLinstener {
        public void onSuccess();

        public void onFailed();
    }
}
