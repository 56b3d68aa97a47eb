/*
 * AppLovin interstitial channel. cacheAdImp asks the SDK ad service for the next ad in the zone
 * named by the unit id, adReceived keeps that ad, and showAdImp renders it in a new interstitial
 * dialog with this object as display and click listener. Load, display, hide and click events are
 * forwarded to the base class.
 */
package com.ad.AdChannelItems;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.util.NativeLog;

public class AdChannelItemApplovin extends AdChannelItem implements  AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
    private String TAG = "newAds AdChannelItemApplovin";
    private Activity mActivity = null;
    /**
     * A separate copy of the unit id, set in the constructor to the same value the base class
     * stores.
     */
    private String mUnitId = null;
    /**
     * Set only by adReceived and never cleared, so showAdImp refuses to show until a first ad has
     * arrived.
     */
    private AppLovinAd mAdInstance = null;

    public AdChannelItemApplovin(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
        mActivity = activity;
        mUnitId = unitId;
    }

    public boolean cacheAdImp() {
        try {
            AppLovinSdk.getInstance(mActivity).getAdService().loadNextAdForZoneId(mUnitId, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // True only means the request was attempted; the result comes through adReceived or
        // failedToReceiveAd.
        return true;
    }

    public boolean showAdImp() {
        NativeLog.print(TAG, "Applovin start to show!");

        try {
            if (mAdInstance == null)
                return false;

            // A new dialog is made for every show, and its listeners are attached before
            // showAndRender so the displayed and hidden events reach this object.
            AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mActivity), mActivity);
            adDialog.setAdDisplayListener(this);
            adDialog.setAdClickListener(this);
            adDialog.showAndRender(mAdInstance);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        mAdInstance = ad;
        super.adDidLoaded();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The raw code is passed on as text, so a code of 5 becomes error code: 5.
        String errorMessage = "error code: " + errorCode;
        super.adLoadFailed(errorMessage);
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        NativeLog.print(TAG, "Applovin shown!");
        super.adShowSucceed();
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        super.adClose();
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        super.adClick();
    }

}
