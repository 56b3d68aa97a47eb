/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * the callbacks of a banner or interstitial ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
