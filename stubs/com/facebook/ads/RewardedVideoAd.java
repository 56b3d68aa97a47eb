/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): a rewarded video for one placement. A load succeeds when the device is online; showing
 * a loaded video logs its impression, plays to the end and closes.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context);
    }

    public void show() {
        show(() -> mListener.onLoggingImpression(this), () -> mListener.onRewardedVideoCompleted(),
                () -> mListener.onRewardedVideoClosed());
    }
}
