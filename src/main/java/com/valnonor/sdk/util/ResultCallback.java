package com.valnonor.sdk.util;

/**
 * Answer of an ApiClient call, delivered on the main thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);
}
