package com.melnetix.util;

import android.util.Log;

import com.melnetix.myhttp.HttpResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the refresh and error methods of an HTTP caller by name.
 */
public class ReflectUtils {

    public static HttpResponseHandler constructHttpResponse(Object context, Class<?> resultCls, String methodName, String refreshMethod, String errorMethod) {
        return new HttpResponseHandler(context, resultCls, methodName, refreshMethod, errorMethod);
    }

    public static void invokeMethod(Object target, String methodName, Object arg, Class<?> argType) {
        invoke(target, methodName, new Object[]{arg}, new Class<?>[]{argType});
    }

    public static void invokeMethod(Object target, String methodName, Object arg1, Object arg2, Class<?> argType1, Class<?> argType2) {
        invoke(target, methodName, new Object[]{arg1, arg2}, new Class<?>[]{argType1, argType2});
    }

    /**
     * Looks the method up in the target's class and its superclasses, private ones included. An
     * exception thrown inside the method is rethrown unchecked, so that the caller sees it.
     */
    private static void invoke(Object target, String methodName, Object[] args, Class<?>[] types) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            Method method;
            try {
                method = cls.getDeclaredMethod(methodName, types);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause.getMessage(), cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            return;
        }
        Log.e(Constance.LOG, String.format("%s has no method %s", target.getClass().getName(), methodName));
    }
}
