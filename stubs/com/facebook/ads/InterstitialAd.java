/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): a full-screen ad for one placement. A load succeeds when the device is online; showing
 * a loaded ad displays it and the user dismisses it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /** A loaded ad stays valid until it is shown. */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        show(() -> mListener.onInterstitialDisplayed(this), () -> mListener.onInterstitialDismissed(this));
    }
}
