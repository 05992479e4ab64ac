/*
 * Turns calls on a dynamic proxy into asynchronous xUtils HTTP requests. invoke reads the
 * HttpRequest annotation of the called method, builds RequestParams and hands them to x.http()
 * with an HttpResponseHandler. Methods named post or get take their URL and a map of body fields
 * from the call's parameters. Any other method is described by its annotation: its argument names
 * are paired with the call's parameters, and the body is signed. Results reach the caller only
 * through the handler's reflective callbacks.
 */
package com.melnetix.myhttp;

import android.util.Log;

import com.melnetix.util.ReflectUtils;
import com.melnetix.util.SecurityUtils;
import com.melnetix.util.SignUtil;
import com.melnetix.util.SystemUtils;
import com.google.gson.Gson;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyInvocation implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] params) throws Throwable {

        // Every attribute comes from the annotation, so each proxied method must carry
        // @HttpRequest or getAnnotation returns null here.
        String[] arguments = method.getAnnotation(HttpRequest.class).arguments();
        Class<?> resultCls = method.getAnnotation(HttpRequest.class).resultClass();
        String refreshMethod = method.getAnnotation(HttpRequest.class).refreshMethod();
        String baseURL = method.getAnnotation(HttpRequest.class).baseURL();
        String refreshErrorMethod = method.getAnnotation(HttpRequest.class).reFreshErrorMethod();
        String httpMethod = method.getAnnotation(HttpRequest.class).method();
        String urlMethod = method.getAnnotation(HttpRequest.class).urlMethod(); //有的接口 后面还有具体的方法

        // urlMethod is appended directly to baseURL; for example, a base ending in api/ plus login
        // gives api/login.
        String postUrl = String.format("%s%s", baseURL, urlMethod);


        // The generic post/get methods use a fixed layout: params[0] is the callback receiver,
        // params[1] the URL, params[2] a Map of body fields, and params[3] and params[4] go where
        // the other branch passes refreshMethod and reFreshErrorMethod.
        if ("post".equals(method.getName())){
            HttpResponseHandler response = ReflectUtils.constructHttpResponse(params[0], resultCls, method.getName(), String.valueOf(params[3]), String.valueOf(params[4]));
            x.http().post(getRequestBodyByMap(params), response);
        }else if ("get".equals(method.getName())){
            HttpResponseHandler response = ReflectUtils.constructHttpResponse(params[0], resultCls, method.getName(), String.valueOf(params[3]), String.valueOf(params[4]));
            x.http().get(getRequestBodyByMap(params), response);
        }else {
            // For annotated methods params[0] is still the receiver, and the remaining params line
            // up with arguments starting at index 1.
            HttpResponseHandler response = ReflectUtils.constructHttpResponse(params[0], resultCls, method.getName(), refreshMethod, refreshErrorMethod);
            // Only the exact lowercase string post selects POST; any other value, including POST,
            // falls through to GET.
            if ("post".equals(httpMethod)) {
                x.http().post(getRequestBody(arguments, params, postUrl), response);
            } else {
                x.http().get(getRequestBody(arguments, params, postUrl), response);
            }
        }

        // The request runs asynchronously, so this object carries no result.
        return new Object();
    }

    /**
     * Copies every entry of the map in params[2] into the body of a request to params[1]. The
     * locale code is then added as language, neither encoded nor signed.
     */
    private RequestParams getRequestBodyByMap(Object[] params) {
        Map<String, Object> paramMap = (Map<String, Object>) params[2];

        RequestParams requestParams = new RequestParams(String.valueOf(params[1]));
        for (String key : paramMap.keySet()){
            requestParams.addBodyParameter(key, paramMap.get(key));
        }

        requestParams.addBodyParameter("language", SystemUtils.getLocateCode());

        return requestParams;
    }


    /**
     * Each argument name i takes params[i + 1] as its raw body value, while a parallel map holds
     * the forms used only for the sign. With no argument names the request gets no body fields at
     * all, not even language or sign.
     */
    private RequestParams getRequestBody(String[] arguments, Object[] params, String baseUrl) {
        logRequest(arguments, params, baseUrl);
        RequestParams requestParams = new RequestParams(baseUrl);
        if (arguments.length == 0) {
            return requestParams;
        }

        Map<String, String> paramsMap = new HashMap<>();
        for (int i = 0; i < arguments.length; i++) {
            requestParams.addBodyParameter(arguments[i], params[i + 1].toString());
            // A value that decodes as Base64 without throwing is treated as already encoded and
            // signed as is; otherwise its Base64 encoding is signed. The body itself always
            // receives the raw value.
            try {
                SecurityUtils.decodeBase64String(params[i + 1].toString());
                paramsMap.put(arguments[i], params[i + 1].toString()); //不需要加密
            } catch (Exception e) {
                e.printStackTrace();
                paramsMap.put(arguments[i], SecurityUtils.encodeBase64String(params[i + 1].toString())); //需要加密
            }
        }

        // Here language is Base64-encoded in both the body and the signed map, so the sent and
        // signed values match.
        requestParams.addBodyParameter("language", SecurityUtils.encodeBase64String(SystemUtils.getLocateCode()));
        paramsMap.put("language", SecurityUtils.encodeBase64String(SystemUtils.getLocateCode()));

        // The map passes through SignUtil.paraFilter before buildMysign computes the sign from it.
        // sign is added last, so it is not part of its own input.
        Map<String, String> signMap = SignUtil.paraFilter(paramsMap);
        requestParams.addBodyParameter("sign", SignUtil.buildMysign(signMap));



        return requestParams;
    }



    /**
     * Debug-logs the URL and raw arguments as JSON. The sign logged here comes from
     * SignUtil.getSign on the raw params, which is a separate computation from the sign sent.
     */
    private void logRequest(String[] arguments, Object[] params, String baseUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("baseUrl", baseUrl);
        for (int i = 0; i < arguments.length; i++) {
            map.put(arguments[i], params[i + 1]);
        }
        map.put("sign", SignUtil.getSign(arguments, params));
        Gson gson = new Gson();
        Log.d("ZALBETRO_BASE", String.format("request = %s", gson.toJson(map)));
    }

}
