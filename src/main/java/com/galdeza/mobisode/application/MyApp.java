/*
 * Application subclass that initializes Fresco once per process and holds a few process-wide
 * static values.
 */
package com.galdeza.mobisode.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApp extends Application {

    /**
     * These statics live only in memory and reset to 0, false and 0 when the process restarts;
     * LoginActivity sets uid from the signed-in profile.
     */
    public static int uid;
    public static boolean initialized;
    public static long timestamp;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
