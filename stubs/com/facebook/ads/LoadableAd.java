/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): what its ads share. A load succeeds when the device is online, and a loaded ad can be
 * shown once.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdServer;

abstract class LoadableAd<L extends AdListener> implements Ad {
    private final Context mContext;
    protected L mListener;
    protected boolean mLoaded = false;

    LoadableAd(Context context) {
        mContext = context;
    }

    public void setAdListener(L listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdServer.load(mContext, () -> {
            mLoaded = true;
            mListener.onAdLoaded(this);
        }, () -> mListener.onError(this, AdError.NO_NETWORK));
    }

    /** Shows the ad through its steps, if it is loaded; it must be loaded again to show again. */
    protected void show(Runnable... steps) {
        if (mLoaded) {
            mLoaded = false;
            AdServer.post(steps);
        }
    }
}
