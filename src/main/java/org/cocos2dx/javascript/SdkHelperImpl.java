/*
 * Bridges game script calls to the JFSDK library and answers the script through doCallbackJs,
 * using callback ids stored when a request is made. initSdk registers one SDKEventListener whose
 * login, logout, exit and pay events look up the ids saved by login and doPay, so those calls
 * should come first. Startup needs two signals, the game's inited call and the SDK's
 * onInitSuccess, in either order. Role events from reportEvent become JfRoleInfo syncs, and the
 * exit event ends the process after syncing. Methods that touch the UI or JFSDK read the context
 * field, so it must be set before they run.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfRoleInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalsarel.SdkHelperBase;
import com.zalsarel.activity.MixAppActivity;

import java.util.HashMap;
import java.util.Map;

public class SdkHelperImpl extends SdkHelperBase {

    /**
     * One flag per side of the startup handshake; volatile so that a write on one thread is
     * visible to whichever thread later runs checkInitState.
     */
    private volatile Boolean isGameInit = false;
    private volatile Boolean isSdkInit = false;

    /**
     * Ids handed over by the script and read later when the matching SDK event arrives; each is
     * overwritten by the next call that sets it, and an event that comes before that call finds
     * null.
     */
    String loginCallbackId;
    String exitGameCallbackId;
    String logOutCallbackId;
    String payCancelCallbackId;
    String videoCallbackId;


    public Activity context;


    @Override 
    @JavascriptInterface
    public void inited() {
        isGameInit = true;
        this.checkInitState();
    }
    /**
     * Called from both sides of the handshake; whichever signal arrives second sees both flags
     * true and posts onGameInited to the UI thread. Nothing happens unless context is a
     * MixAppActivity, which also covers a null context.
     */
    public void checkInitState() {
        if(isGameInit && isSdkInit && context instanceof MixAppActivity) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MixAppActivity)context).onGameInited();
                }
            });
        }
    }

    @Override
    public void evalJS(final String script) {
        Log.d( "SdkHelper", "evalJS: " + script);
        ((AppActivity)SdkHelper.getImpl().context).evalJs(script,null);
    }

    @Override
    @JavascriptInterface
    public void copyToClipboard(String message) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the message as a plain-text clip with a fixed description, replacing the current
        // primary clip.
        ClipData mClipData = ClipData.newPlainText("Label", message);
        clipboardManager.setPrimaryClip(mClipData);
    }

    @Override
    @JavascriptInterface
    public void openURL(final String url) {
        // Same as the policy screen's version: the stock browser component is tried first, and if
        // starting it throws, a chooser over all VIEW handlers is shown instead.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();

                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                    context.startActivity(intent);

                } catch (Exception e) {
                    Intent intent = new Intent();

                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    context.startActivity(Intent.createChooser(intent,"请选择浏览器"));
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void showVideoAd(String id, String callbackId) {
        // No ad is shown and the id parameter is never read; the script is answered at once with
        // code 0, the code login success uses, and an empty map.
        videoCallbackId = callbackId;
        doCallbackJs(callbackId, 0, new HashMap<Object, Object>());
    }

    @Override
    @JavascriptInterface
    public void reportEvent(String eventName, String dataJson) {
        // If parsing throws, the empty map is kept and, unless dataJson is empty, the raw text is
        // stored under "data".
        HashMap data = new HashMap();
        try {
            data = new Gson().fromJson(dataJson, data.getClass());
        } catch(Exception e) {
            if(!"".equals(dataJson)) {
                data.put("data", dataJson);
            }
        }

        // Event names map to sync types: ROLE_CREATE is "1", MAIN "2", LEVEL_UP "3" and EXIT_GAME
        // "4"; any other name is ignored.
        switch (eventName) {
            case "ROLE_CREATE":
                setRoleInfo(data, "1");
                break;
            case "MAIN":
                setRoleInfo(data, "2");
                break;
            case "LEVEL_UP":
                setRoleInfo(data,"3");
                break;
            case "EXIT_GAME":
                setRoleInfo(data,"4");
                break;
            default:

        }
    }


    @JavascriptInterface
    public void initSdk() {
        // One listener turns every SDK event into a script callback. Login, logout and exit reuse
        // the ids stored by login, while pay success and pay failure both answer
        // payCancelCallbackId with code 0.
        JFSDK.getInstance().init(context, new SDKEventListener() {
            @Override
            public void onLoginSuccess(LogincallBack logincallBack){
                HashMap resp = new HashMap();
                // Success returns the token and uid with code 0 and then shows the float view on
                // the UI thread; failure below shows the SDK message and returns code 2 with an
                // empty map.
                resp.put("token", logincallBack.getToken());
                resp.put("uid", logincallBack.getUserId());
                doCallbackJs(loginCallbackId, 0, resp);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JFSDK.getInstance().showFloatView(context);
                    }
                });
            }

            @Override
            public void onSwitchAccountSuccess(LogincallBack logincallBack) {

            }

            @Override
            public void onLoginFailed(LoginErrorMsg loginErrorMsg) {
                Toast.makeText(context, loginErrorMsg.getErrorMsg(), Toast.LENGTH_SHORT).show();
                HashMap resp = new HashMap();
                doCallbackJs(loginCallbackId, 2, resp);
            }

            @Override
            public void onInitSuccess(String s, boolean b) {
                // This is the SDK side of the startup handshake, matched by the game's inited
                // call.
                isSdkInit = true;
                checkInitState();
            }

            @Override
            public void onInitFaild(String s) {
                // Failure only shows a toast; isSdkInit stays false until some later
                // onInitSuccess, so checkInitState does not fire before then.
                Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) {
                doCallbackJs(payCancelCallbackId, 0, new HashMap<Object, Object>());
            }

            @Override
            public void onPayFaildCallback(PayFaildInfo payFaildInfo) {
                doCallbackJs(payCancelCallbackId, 0, new HashMap<Object, Object>());
            }

            @Override
            public void onExit(String s) {
                doCallbackJs(exitGameCallbackId, 0, new HashMap<Object, Object>());
            }

            @Override
            public void onCancleExit(String s) {

            }

            @Override
            public void onCreatedOrder(CreatOrderInfo creatOrderInfo) {

            }

            @Override
            public void onGameSwitchAccount() {

            }

            @Override
            public void onLogoutLogin() {
                // Logout answers with code 2, the same code as a failed login.
                doCallbackJs(logOutCallbackId, 2, new HashMap<Object, Object>());
            }
        });
    }


    /**
     * The three ids are stored before doLogin starts, because the login, exit and logout events
     * read them.
     */
    @JavascriptInterface
    public void login(String callbackId, String exitGameCbId, String logOutCbId) {
        loginCallbackId = callbackId;
        exitGameCallbackId = exitGameCbId;
        logOutCallbackId = logOutCbId;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JFSDK.getInstance().doLogin(context);
            }
        });
    }

    @JavascriptInterface
    public void showModal(final String content, final String title, final String sureCallbackId, final String cancelCallbackId) {

        // Both buttons answer with code 0, so the script tells them apart only by which id comes
        // back; closing the dialog another way, such as with back, sends neither.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doCallbackJs(sureCallbackId, 0, new HashMap<Object, Object>());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doCallbackJs(cancelCallbackId, 0, new HashMap<Object, Object>());
                    }
                }).create();
                dialog.show();
            }
        });
    }

    /**
     * Twelve fixed string-to-double pairs, such as "6" to 0.99, filled by the static block when
     * the class loads; the size check passes then because the map starts empty.
     */
    private static Map<String,Double> priceMap=new HashMap<String, Double>();
    static {
        if (priceMap.size()<=0){
            priceMap.put("6",0.99d);
            priceMap.put("12",1.99d);
             priceMap.put("18",2.99d);
             priceMap.put("30",4.99d);
             priceMap.put("68",9.99d);
             priceMap.put("98",14.99d);
             priceMap.put("128",19.99d);
             priceMap.put("168",24.99d);
             priceMap.put("198",29.99d);
             priceMap.put("328",49.99d);
             priceMap.put("448",69.99d);
             priceMap.put("648",99.99d);
        }
    }
    @JavascriptInterface
    public void doPay(final String params, String cancelCallbackId) {
        // The id is stored before the pay UI opens, and both pay success and pay failure answer
        // it.
        payCancelCallbackId = cancelCallbackId;
             context.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     // Every key read below must be present, because toString on a missing value
                     // throws and the order is never sent.
                     Map data = new Gson().fromJson(params, HashMap.class);
                     JfOrderInfo orderInfo = new JfOrderInfo();

                     orderInfo.setCpOrderId(data.get("orderId").toString());
                     orderInfo.setGoodsDes(data.get("desc").toString());
                     orderInfo.setGoodsName(data.get("title").toString());
                    // Gson parses JSON numbers in a plain map as Double, so pid and roleLevel go
                    // through Double and an int cast: a pid of 1001 arrives as 1001.0 and becomes
                    // "1001".
                    orderInfo.setGoodsId(""+(int) Double.valueOf(data.get("pid").toString()).doubleValue());
                     orderInfo.setLevel((int)Double.valueOf(data.get("roleLevel").toString()).doubleValue()+"");
                     // money is passed on as its text, so a JSON number 6 arrives as the Double
                     // 6.0 and becomes "6.0".
                     orderInfo.setPrice(data.get("money").toString());
                     orderInfo.setRemark(data.get("orderId").toString());
                     orderInfo.setRoleId(data.get("roleId").toString());
                     orderInfo.setRoleName(data.get("roleName").toString());
                     orderInfo.setServerId(data.get("serverId").toString());
                     orderInfo.setServerName(data.get("serverName").toString());
                     orderInfo.setVip("0");
                     JFSDK.getInstance().showPay(context,orderInfo);


                 }
             });
    }


    public void exitGameModal() {
    }

    public void exitGame() {
        // Ends the process at once; setRoleInfo calls it after an EXIT_GAME sync.
        System.exit(0);
    }


    public void setRoleInfo(HashMap data, String dataType) {
        JfRoleInfo roleInfo = new JfRoleInfo();
        // The string fields are cast directly, so their values must be JSON strings. rolePower
        // must be integer text such as "1200"; a JSON number would become the Double 1200.0, whose
        // text Integer.valueOf rejects.
        roleInfo.setGameRoleLevel((String) data.get("roleLevel"));
        roleInfo.setRoleId((String) data.get("roleIdStr"));
        roleInfo.setGameRolePower(Integer.valueOf(data.get("rolePower").toString()));
        roleInfo.setServerId((String) data.get("serverId"));
        roleInfo.setServerName((String) data.get("serverName"));
        roleInfo.setRoleName((String) data.get("roleName"));
        roleInfo.setExperience((String) data.get("roleExp"));
        roleInfo.setPartyId((String) data.get("guildId"));
        roleInfo.setPartyName((String) data.get("guildName"));
        roleInfo.setVipLevel(0);
        // Only type "1" (role creation) gets a creation time, taken from the current clock.
        if(dataType.equals("1")) {
            roleInfo.setRoleCreateTime(System.currentTimeMillis());
        }
        roleInfo.setType(dataType);
        JFSDK.getInstance().syncInfo(roleInfo);
        // The sync is sent before the process exits, so the last role state reaches the SDK first.
        if(dataType.equals("4")) {
            exitGame();
        }
    }
}
