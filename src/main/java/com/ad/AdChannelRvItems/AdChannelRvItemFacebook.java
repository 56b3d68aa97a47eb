/*
 * Connects the Facebook ads rewarded-video SDK to the base item: the constructor binds the ad to
 * the unit id and registers this object as listener, the hooks call loadAd and show, and SDK
 * callbacks go to the base event methods. Pause, resume and destroy are not overridden, so they
 * remain no-ops.
 */
package com.ad.AdChannelRvItems;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class AdChannelRvItemFacebook extends AdChannelRvItem implements RewardedVideoAdListener {
    private String TAG = "newAds AdChannelItemRvFacebook";
    private RewardedVideoAd mRewardedVideoAd = null;

    public AdChannelRvItemFacebook(Activity activity, String channelName, String unitId) {
        super(channelName,unitId);
        mRewardedVideoAd = new RewardedVideoAd(activity,unitId);
        mRewardedVideoAd.setAdListener(this);
    }

    @Override
    public boolean cacheAdImp() {
        try {
            mRewardedVideoAd.loadAd();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showAdImp() {
        try{
            mRewardedVideoAd.show();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every error callback is handled as a load failure: it reports adRvLoadFailed with the
        // SDK message and resets the state to INITIAL.
        super.adLoadFailed(adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.adDidLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.adClick();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        super.adShowSucceed();
    }

    @Override
    public void onRewardedVideoCompleted() {
        super.adCompleted();
    }

    @Override
    public void onRewardedVideoClosed() {
        super.adClose();
    }
}
