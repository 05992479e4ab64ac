/*
 * Abstract splash screen over the platform splash activity; each subclass must implement
 * onSplashStop, which is redeclared abstract here.
 */
package com.almevio.wputao;

import android.os.Bundle;

public abstract class WanSplashActivity extends com.almevio.wmly.WanSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public abstract void onSplashStop();
}
