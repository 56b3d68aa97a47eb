/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * a rewarded video. A load succeeds when the device is online; showing a loaded video plays it to
 * the end, grants the reward and closes.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import standin.AdServer;

public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    private final Context mContext;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public RewardedVideoAd(Context context) {
        mContext = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        AdServer.load(mContext, () -> {
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        }, () -> mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            AdServer.post(mListener::onRewardedVideoAdOpened, mListener::onRewardedVideoStarted,
                    mListener::onRewardedVideoCompleted, () -> mListener.onRewarded(new RewardItem() {
                    }), mListener::onRewardedVideoAdClosed);
        }
    }

    public void pause(Context context) {
        Log.i(TAG, "pause");
    }

    public void resume(Context context) {
        Log.i(TAG, "resume");
    }

    /** A destroyed video is dropped and can no longer be shown. */
    public void destroy(Context context) {
        mLoaded = false;
    }
}
