/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): makes the dialog that shows a full-screen ad.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
