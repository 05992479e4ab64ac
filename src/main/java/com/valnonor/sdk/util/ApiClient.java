package com.valnonor.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.almevio.wputao.config.SdkConfig;
import com.google.gson.Gson;
import com.valnonor.sdk.domain.ABCResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the float window server: form POSTs for the signed-in user, run on a background
 * thread and answered on the main thread.
 */
public class ApiClient {
    private static final String BASE_URL = "https://api.valnonor.example";
    private static ApiClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        post("/valnonor/user/password", callback, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void submitAuth(String realName, String idCard, ResultCallback<ABCResult> callback) {
        post("/valnonor/user/auth", callback, "realName", realName, "idCard", idCard);
    }

    /**
     * fields holds name, value pairs; the signed-in user's name is always sent as username.
     */
    private void post(final String path, final ResultCallback<ABCResult> callback, final String... fields) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder("username=")
                            .append(URLEncoder.encode(SdkConfig.getUserInfo().getUsername(), "UTF-8"));
                    for (int i = 0; i < fields.length; i += 2) {
                        body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                    }
                    final ABCResult result = new Gson().fromJson(request(path, body.toString()), ABCResult.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String request(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // An error status makes getInputStream throw, which reaches the caller as onFailure.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
