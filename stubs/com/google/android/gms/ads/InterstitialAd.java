/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * a full-screen ad. A load succeeds when the device is online; showing a loaded ad opens it and the
 * user closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdServer;

public class InterstitialAd {
    private final Context mContext;
    private AdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.load(mContext, () -> {
            mLoaded = true;
            mListener.onAdLoaded();
        }, () -> mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            AdServer.post(mListener::onAdOpened, mListener::onAdClosed);
        }
    }
}
