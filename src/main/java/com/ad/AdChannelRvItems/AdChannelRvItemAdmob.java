/*
 * Connects the Google Mobile Ads rewarded-video SDK to the base item. The constructor gets the
 * rewarded ad instance for the activity and registers this object as its listener. The load and
 * show hooks call the SDK, and each SDK callback is forwarded to the matching base event method,
 * which updates the state and reports the event. The lifecycle methods pass the stored activity to
 * the SDK's resume, pause and destroy.
 */
package com.ad.AdChannelRvItems;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdChannelRvItemAdmob extends AdChannelRvItem implements RewardedVideoAdListener {
    private String TAG = "newAds AdChannelItemRvAdmob";
    private RewardedVideoAd mRewardedVideoAd = null;
    private Activity mActivity = null;

    public AdChannelRvItemAdmob(Activity activity, String channelName, String unitId) {
        super(channelName,unitId);
        mActivity = activity;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    public boolean cacheAdImp() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mRewardedVideoAd.loadAd(getUnitId(), adRequest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showAdImp() {
        try{
            // The ad is shown only when the SDK reports it loaded; otherwise, or on any exception,
            // the hook returns false.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        super.adClose();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Completion is reported when the reward is granted, not from onRewardedVideoCompleted,
        // which is left empty.
        super.adCompleted();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        super.adClick();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The numeric SDK error code is passed on as decimal text, so code 3 becomes "3", and the
        // base then resets the state to INITIAL so a new load can start.
        super.adLoadFailed(String.valueOf(errorCode));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        super.adDidLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        super.adShowSucceed();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(mActivity);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(mActivity);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(mActivity);
        super.onDestroy();
    }
}
