/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the ad service. A load for a zone succeeds when the device is online.
 */
package com.applovin.sdk;

import android.content.Context;

import standin.AdServer;

public class AppLovinAdService {
    /** The code a load reports when the device has no network. */
    private static final int NO_NETWORK = -1;

    private final Context mContext;

    AppLovinAdService(Context context) {
        mContext = context;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        AdServer.load(mContext, () -> listener.adReceived(new AppLovinAd() {
        }), () -> listener.failedToReceiveAd(NO_NETWORK));
    }
}
