/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the SDK, one for the app.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk sInstance;
    private final AppLovinAdService mAdService;

    private AppLovinSdk(Context context) {
        mAdService = new AppLovinAdService(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk(context.getApplicationContext());
        }
        return sInstance;
    }

    public AppLovinAdService getAdService() {
        return mAdService;
    }
}
