package com.almevio.wmly;

import android.app.Application;

/**
 * Stand-in for the platform's sign-in and billing SDK (the real one can't be had): its
 * application class, which needs nothing beyond Application here.
 */
public class WSdkApplication extends Application {
}
