package com.melnetix.myhttp;

import java.lang.reflect.Proxy;

public class ProxyUtils {
    private static HttpService httpProxy;

    /**
     * One proxy for the whole app; HttpProxyInvocation turns each call into a request.
     */
    public static synchronized HttpService getHttpProxy() {
        if (httpProxy == null) {
            httpProxy = (HttpService) Proxy.newProxyInstance(HttpService.class.getClassLoader(),
                    new Class<?>[]{HttpService.class}, new HttpProxyInvocation());
        }
        return httpProxy;
    }
}
