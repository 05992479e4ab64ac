/*
 * Sends the SDK's login check, order creation and role report to the putao server as form POSTs
 * and turns each answer or failure into a string. The requests read shared fields from SdkConfig.
 * checkLogin reads LoginConfig and, on success, writes the confirmed user into
 * SdkConfig.getUserInfo(), whose username createOrder and submitRoleInfo then send. Before a
 * successful check that username is null and goes out as an empty value. Every call blocks on
 * postSync, and no call throws: each error is logged and becomes "0".
 */
package com.almevio.wputao.api;

import android.content.Context;
import android.util.Log;

import com.almevio.wputao.config.SdkConfig;
import com.almevio.wputao.domain.PayInfor;
import com.almevio.wputao.domain.RoleInfo;
import com.almevio.wputao.domain.UserInfo;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blocking calls to the putao server (run them off the main thread). Answers are JSON
 * {"a": 1 for success, "b": message, "c": data}.
 */
public class ApiClient {
    private static final String TAG = "Wsdk";
    private static final String BASE_URL = "https://api.wputao.example";

    /**
     * Created on the first getInstance call; synchronized so concurrent first calls share one
     * instance.
     */
    private static ApiClient instance;

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Checks the platform login with the server from SdkConfig.getLoginConfig(). Returns "1" on
     * success (and fills SdkConfig.getUserInfo()), "0" on a network error, else the server's message.
     */
    public String checkLogin() {
        SdkConfig.LoginConfig config = SdkConfig.getLoginConfig();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("loginUser", config.getLoginUser());
        params.put("gameid", config.getGameid());
        params.put("phoneType", config.getPhoneType());
        params.put("channelName", config.getChannelName());
        params.put("age", config.getAge());
        params.put("extrasparams", config.getExtrasparams());
        // Any failure, whether network, a body that is not JSON, or a missing "a" or "c" field,
        // lands in the catch and gives "0", so "0" covers a malformed answer as well as a network
        // error.
        try {
            JSONObject json = new JSONObject(post("/wputao/login/check", params));
            // Any "a" other than 1 returns the server's "b" message, or "" when it is absent
            // (optString).
            if (json.getInt("a") != 1) {
                return json.optString("b");
            }
            // The fields are set one after another, so a missing later key such as "login_time"
            // leaves username and token already updated before the catch returns "0".
            JSONObject c = json.getJSONObject("c");
            UserInfo userInfo = SdkConfig.getUserInfo();
            userInfo.setUsername(c.getString("username"));
            userInfo.setToken(c.getString("token"));
            userInfo.setLogin_time(c.getString("login_time"));
            return "1";
        } catch (Throwable e) {
            Log.e(TAG, "登录校验请求失败", e);
            return "0";
        }
    }

    /**
     * Returns the server's answer as it came, or "0" on a network error.
     */
    public String createOrder(PayInfor infor) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gameid", SdkConfig.getGameInfo().getGameid());
        params.put("username", SdkConfig.getUserInfo().getUsername());
        // amount and price go out as Java double text, so 6.0 becomes "6.0", and count goes out as
        // an integer, for example "1".
        params.put("amount", String.valueOf(infor.getAmount()));
        params.put("count", String.valueOf(infor.getCount()));
        params.put("price", String.valueOf(infor.getPrice()));
        params.put("cpOrderID", infor.getCpOrderID());
        params.put("extrasParams", infor.getExtrasParams());
        params.put("gameRoleBalance", infor.getGameRoleBalance());
        params.put("goodsdesc", infor.getGoodsdesc());
        params.put("goodsID", infor.getGoodsID());
        params.put("goodsName", infor.getGoodsName());
        params.put("partyName", infor.getPartyName());
        params.put("roleId", infor.getRoleId());
        params.put("roleName", infor.getRoleName());
        params.put("serverId", infor.getServerId());
        params.put("serverName", infor.getServerName());
        params.put("userLevel", infor.getUserLevel());
        params.put("vipLevel", infor.getVipLevel());
        // The body is not parsed here. The caller reads the raw JSON and must tell "0" apart from
        // a real answer.
        return postOrZero("/wputao/order/create", params);
    }

    /**
     * Returns the server's answer as it came, or "0" on a network error.
     */
    public String submitRoleInfo(RoleInfo info) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gameid", SdkConfig.getGameInfo().getGameid());
        params.put("username", SdkConfig.getUserInfo().getUsername());
        params.put("friendlist", info.getFriendlist());
        params.put("gameRoleBalance", info.getGameRoleBalance());
        params.put("gameRoleGender", info.getGameRoleGender());
        params.put("gameRolePower", info.getGameRolePower());
        params.put("partyId", info.getPartyId());
        params.put("partyName", info.getPartyName());
        params.put("partyRoleName", info.getPartyRoleName());
        params.put("roleName", info.getRoleName());
        params.put("partyRoleId", info.getPartyRoleId());
        params.put("roleCreateTime", info.getRoleCreateTime());
        params.put("profession", info.getProfession());
        params.put("professionId", info.getProfessionId());
        params.put("roleLevel", info.getRoleLevel());
        params.put("roleId", info.getRoleId());
        params.put("serverId", info.getServerId());
        params.put("serverName", info.getServerName());
        params.put("vipLevel", info.getVipLevel());
        return postOrZero("/wputao/role/submit", params);
    }

    /**
     * Shared by createOrder and submitRoleInfo. It logs the path with the error and returns "0"
     * instead of throwing.
     */
    private String postOrZero(String path, Map<String, String> params) {
        try {
            return post(path, params);
        } catch (Throwable e) {
            Log.e(TAG, "请求失败 " + path, e);
            return "0";
        }
    }

    /**
     * Form POST through xUtils (null values are sent empty); returns the body of the answer.
     */
    private String post(String path, Map<String, String> params) throws Throwable {
        // The LinkedHashMap from the callers fixes the order of the body parameters.
        RequestParams request = new RequestParams(BASE_URL + path);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.addBodyParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // postSync blocks the calling thread until the body arrives, which is why every public
        // method here must run off the main thread.
        return x.http().postSync(request, String.class);
    }
}
