/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the dialog of a full-screen ad: it displays the ad, and the
 * user hides it.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import standin.AdServer;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener mDisplayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    /** No one clicks in the stand-in, so the click listener is never called. */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void showAndRender(AppLovinAd ad) {
        AdServer.post(() -> mDisplayListener.adDisplayed(ad), () -> mDisplayListener.adHidden(ad));
    }
}
