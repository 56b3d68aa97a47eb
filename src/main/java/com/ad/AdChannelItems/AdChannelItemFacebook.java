/*
 * Facebook interstitial channel. The constructor creates the ad for the unit id with this object
 * as listener, cacheAdImp starts loading, and showAdImp shows the ad only when it is loaded and
 * not invalidated. SDK events are forwarded to the base class, which owns the state.
 */
package com.ad.AdChannelItems;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdChannelItemFacebook extends AdChannelItem implements InterstitialAdListener {
    private String TAG = "newAds AdChannelItemFacebook";
    private InterstitialAd	mInterstitialAd = null;
    public AdChannelItemFacebook (Activity activity, String channelName, String unitId)
    {
        super(channelName, unitId);
        mInterstitialAd = new InterstitialAd(activity, unitId);
        mInterstitialAd.setAdListener(this);
    }
    public boolean cacheAdImp()
    {
        try {
            mInterstitialAd.loadAd();
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the load is reported as a failed cache.
            return false;
        }
    }
    public boolean showAdImp()
    {
        try {
            if (mInterstitialAd!=null &&
                    mInterstitialAd.isAdLoaded() &&
                    !mInterstitialAd.isAdInvalidated()){
                mInterstitialAd.show();
                return true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.adShowSucceed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.adClose();
    }

    /**
     * Every SDK error is reported as a load failure and resets the state, even one that arrives
     * during a show.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        String errorMessage = adError.getErrorMessage();
        super.adLoadFailed(errorMessage);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.adDidLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.adClick();
    }

    /**
     * The impression callback also reports a show, so adShowSucceed may be sent both here and from
     * onInterstitialDisplayed.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        super.adShowSucceed();
    }
}
