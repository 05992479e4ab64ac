/*
 * xUtils string callback that routes a server reply back to a receiver object by reflection. When
 * resultCls is String, the raw body goes to refreshMethod. Otherwise the body is parsed, its code
 * field is checked, and Gson maps the reply into resultCls for refreshMethod. Unknown codes, parse
 * failures and network errors go to errorMethod with a code and a message.
 */
package com.melnetix.myhttp;

import android.util.Log;

import com.melnetix.util.ReflectUtils;
import com.google.gson.Gson;
import org.xutils.common.Callback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHandler implements Callback.CommonCallback<String> {

    /**
     * The value of the code field that marks success.
     */
    private static final int HTTP_SUCCESS = 1;
    private static final String OPCODE = "code";
    private static final String REASON = "msg";
    private Class<?> resultCls;
    private String refreshMethod;
    private Object context;
    private String methodName;
    private String errorMethod;
    private String mReason; //错误原因
    /**
     * Stays 0 until a reply's code is read, so an error raised before that point is reported with
     * 0.
     */
    private int opcode;

    private Gson mGson;

    public HttpResponseHandler(Object context, Class<?> resultCls, String methodName, String refreshMethod, String errorMethod) {
        this.context = context;
        this.resultCls = resultCls;
        this.refreshMethod = refreshMethod;
        this.errorMethod = errorMethod;
        this.methodName = methodName;
        mGson = new Gson();
    }

    @Override
    public void onSuccess(String body) {
        // This is an identity check: only String.class itself skips parsing, so such replies need
        // no code or msg field.
        if (resultCls == String.class)
        {
            Log.d("ZALBETRO_BASE", String.format("%s response: %s", methodName, body));
            //表示传递的就是json数据 string类型
            ReflectUtils.invokeMethod(context, refreshMethod, body, resultCls);
        }else {
            try {
                JSONObject response = new JSONObject(body);
                opcode = response.getInt(OPCODE);
                mReason = response.getString(REASON);
                Log.d("ZALBETRO_BASE", String.format("%s response: %s", methodName, response.toString()));
                // Code 1, code 0 and codes 900 through 907 all map the whole reply into resultCls
                // and call refreshMethod. The receiver therefore sees these codes as results, not
                // as errors.
                switch (opcode) {
                    case HTTP_SUCCESS:
                        Log.d("ZALBETRO_BASE", String.format("context = %s, refreshMethod = %s, resultCls = %s", context.getClass().getSimpleName(), refreshMethod, resultCls.getSimpleName()));
                        Object bean = mGson.fromJson(response.toString(), resultCls);
                        ReflectUtils.invokeMethod(context, refreshMethod, bean, resultCls);
                        break;
                    case 0:
                    case 900:
                    case 901:
                    case 902:
                    case 903:
                    case 904:
                    case 905:
                    case 906:
                    case 907:
                        Object fBean = mGson.fromJson(response.toString(), resultCls);
                        ReflectUtils.invokeMethod(context, refreshMethod, fBean, resultCls);
                        break;
                    default:
                        // Any other code is raised with its msg, so the catch below reports it
                        // through errorMethod together with that code.
                        throw new JSONException(response.getString(REASON));
                }
            } catch (Exception e) {
                // opcode holds the code read from this reply, or 0 when parsing failed before the
                // code was read.
                ReflectUtils.invokeMethod(context, errorMethod, opcode, e.getMessage(), Integer.class, String.class);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        throwable.printStackTrace();
        Log.d("ZALBETRO_BASE", String.format("throwable = %s", throwable.toString()));
        // Network failures never reach refreshMethod. ConnectException extends SocketException, so
        // it must stay checked first to keep its own message; connection and socket failures
        // report 456, anything else 444.
        if (throwable instanceof ConnectException) {
            ReflectUtils.invokeMethod(context, errorMethod, 456, "与服务器请求失败，请重试", Integer.class, String.class);
        }else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            ReflectUtils.invokeMethod(context, errorMethod, 456, "连接超时，请稍后重试", Integer.class, String.class);
        }else {
            ReflectUtils.invokeMethod(context, errorMethod, 444, "网络连接不可用", Integer.class, String.class);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
        // xUtils calls this after success, error or cancel; here it only logs.
        Log.d("TAG", "onFinished() called");
    }
}
