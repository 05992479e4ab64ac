/*
 * Runtime-visible method annotation that HttpProxyInvocation reads to build a request: names for
 * the call's parameters, the result type, the callback method names, URL parts and the HTTP verb.
 */
package com.melnetix.myhttp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpRequest {
    String[] arguments();
    Class<?> resultClass();
    String refreshMethod();
    String baseURL() default "https://g02.api.gamesdk.example/api/";
    String method() default "post";
    String reFreshErrorMethod() default "showErrorMessage";
    String urlMethod() default "";

}
