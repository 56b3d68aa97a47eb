/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * a banner view, which the app adds to its screen and takes off again. A load succeeds when the
 * device is online.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import standin.AdServer;

public class AdView extends View {
    private AdListener mListener;
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdServer.load(getContext(), mListener::onAdLoaded,
                () -> mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }
}
