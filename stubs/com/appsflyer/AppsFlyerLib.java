// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk), an ad service that is not rebuilt here:
// it records that the app initialised and started it, and sends nothing.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public synchronized void start(Context context) {
        started = devKey != null;
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
