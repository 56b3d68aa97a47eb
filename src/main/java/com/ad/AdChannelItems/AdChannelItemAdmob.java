/*
 * Admob interstitial channel. The constructor binds an InterstitialAd to the unit id and registers
 * this object as its listener; cacheAdImp builds a request with the shared network extras and
 * starts loading; showAdImp displays the ad once it is loaded. The AdListener callbacks forward to
 * the base class, which drives the state and sends the messages, and leaving the application is
 * reported as a click.
 */
package com.ad.AdChannelItems;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.util.NativeLog;

import java.util.HashMap;
import java.util.Map;

public class AdChannelItemAdmob extends AdChannelItem {
    private String TAG = "newAds AdChannelItemAdmob";
    /**
     * Indexed by the Admob error code: code 2 gives ERROR_CODE_NETWORK_ERROR.
     */
    private String[] mErrorDesc = new String[]{"ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR", "ERROR_CODE_NO_FILL" };

    private InterstitialAd mInterstitialAd = null;
    /**
     * Static, so it is shared by every Admob item; each entry is added to every later request
     * built by cacheAdImp.
     */
    public static Map<Class<? extends MediationAdapter>, Bundle> networkExtrasBundleMap = new HashMap<Class<? extends MediationAdapter>, Bundle>();

    public AdChannelItemAdmob (Activity activity, String channelName, String unitId)
    {
        super(channelName, unitId);
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.setAdListener(this);
    }

    public boolean cacheAdImp()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (Map.Entry<Class<? extends MediationAdapter>, Bundle> entry : networkExtrasBundleMap.entrySet())
        {
            builder.addNetworkExtrasBundle(entry.getKey(), entry.getValue());
        }
        AdRequest adRequest = builder.build();

        if (mInterstitialAd != null)
        {
            mInterstitialAd.loadAd(adRequest);
        }

        // Reports success once the request is issued; the outcome arrives later through onAdLoaded
        // or onAdFailedToLoad.
        return true;
    }

    public boolean showAdImp()
    {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }

        return false;
    }

    public void onAdLoaded() {
        boolean isLoaded = mInterstitialAd.isLoaded();
        NativeLog.print(TAG, getChannelName() + ": [" + getUnitId() + "] [onAdLoaded] isLoaded: " + isLoaded);

        super.adDidLoaded();
    }

    public void onAdFailedToLoad(int errorCode) {
        String errorMessage = "unknown error";
        // Codes outside 0 to 3, such as -1 or 4, keep the text unknown error.
        if (errorCode >= 0 && errorCode < mErrorDesc.length) {
            errorMessage = mErrorDesc[errorCode];
        }

        super.adLoadFailed(errorMessage);
    }

    public void onAdOpened() {
        super.adShowSucceed();
    }

    public void onAdClosed() {
        super.adClose();
    }

    public void onAdLeftApplication() {
        super.adClick();
    }
}
