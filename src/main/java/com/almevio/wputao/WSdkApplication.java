/*
 * Application subclass that adds nothing to the platform application's onCreate.
 */
package com.almevio.wputao;

public class WSdkApplication extends com.almevio.wmly.WSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
