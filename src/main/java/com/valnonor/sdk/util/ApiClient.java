/*
 * Sends form POSTs to the server's user endpoints. Each public method names a path and its fields,
 * and post adds the signed-in user's name, sends the request through xUtils, and turns the JSON
 * answer into an ABCResult for the caller's ResultCallback. One shared instance is created on
 * first use.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.almevio.wputao.config.SdkConfig;
import com.google.gson.Gson;
import com.valnonor.sdk.domain.ABCResult;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Client of the float window server: form POSTs for the signed-in user through xUtils, answered
 * on the main thread.
 */
public class ApiClient {
    private static final String BASE_URL = "https://api.valnonor.example";
    private static ApiClient instance;

    /**
     * Creates the single instance lazily and is synchronized, so two first calls on different
     * threads still get the same instance.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void updateNickname(String nickname, ResultCallback<ABCResult> callback) {
        post("/valnonor/user/nickname", callback, "nickname", nickname);
    }

    public void updatePassword(String oldPassword, String newPassword, ResultCallback<ABCResult> callback) {
        // The four field strings become two body parameters, oldPassword and newPassword, sent
        // next to username.
        post("/valnonor/user/password", callback, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void submitAuth(String realName, String idCard, ResultCallback<ABCResult> callback) {
        post("/valnonor/user/auth", callback, "realName", realName, "idCard", idCard);
    }

    /**
     * fields holds name, value pairs; the signed-in user's name is always sent as username.
     */
    private void post(String path, final ResultCallback<ABCResult> callback, String... fields) {
        RequestParams params = new RequestParams(BASE_URL + path);
        params.addBodyParameter("username", SdkConfig.getUserInfo().getUsername());
        // Steps by two over name, value pairs. fields must have an even length, because an odd one
        // makes fields[i + 1] read past the end and throw.
        for (int i = 0; i < fields.length; i += 2) {
            params.addBodyParameter(fields[i], fields[i + 1]);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(new Gson().fromJson(body, ABCResult.class));
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A Throwable that is not an Exception, such as an Error, is wrapped so that
                // onFailure always receives an Exception.
                callback.onFailure(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }

            // Cancellation reaches neither callback method, so a caller waiting on a cancelled
            // request hears nothing.
            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
