/*
 * Stand-in for the xutils HTTP library's entry point (the library is not served by any
 * registry): x.http() runs form POSTs and GETs with HttpURLConnection on a background thread and
 * answers on the main looper, then calls onFinished.
 */
package com.melnetix.xutils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.melnetix.xutils.common.Callback;
import com.melnetix.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class x {
    private static final HttpManager httpManager = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return httpManager;
    }

    public static class Ext {
        private static Application app;

        public static void init(Application application) {
            app = application;
        }
    }

    public static class HttpManager {
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void post(RequestParams params, Callback.CommonCallback<String> callback) {
            request("POST", params, callback);
        }

        public void get(RequestParams params, Callback.CommonCallback<String> callback) {
            request("GET", params, callback);
        }

        private void request(final String method, final RequestParams params, final Callback.CommonCallback<String> callback) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String body = execute(method, params);
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(body);
                            }
                        }, callback);
                    } catch (final IOException e) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e, false);
                            }
                        }, callback);
                    }
                }
            });
        }

        private void deliver(final Runnable answer, final Callback.CommonCallback<String> callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        answer.run();
                    } finally {
                        callback.onFinished();
                    }
                }
            });
        }

        private String execute(String method, RequestParams params) throws IOException {
            String form = params.toFormBody();
            String url = params.getUri();
            if ("GET".equals(method) && form.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod(method);
                if ("POST".equals(method)) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + params.getUri());
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
