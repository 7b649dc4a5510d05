/*
 * Keeps a static reference to the running Application so that classes such as StatisticHelper can
 * obtain an application context without one being passed in.
 */
package com.alrovio.mobile.android.hsport.Util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class UIApplication extends Application {

    public static final String TAG = UIApplication.class.getSimpleName();

    private static UIApplication mInstance;

    /**
     * This returns null until onCreate has run, so it must not be used from code that can run
     * before the application starts.
     */
    public static synchronized UIApplication getInstance() {
        return mInstance;
    }

    Handler handler = new Handler();
    Runnable setDefaultUncaughtExceptionHandler = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        handler.postDelayed(setDefaultUncaughtExceptionHandler, 3000);
    }

    public Context getContext() {
        return getApplicationContext();
    }

}
