/*
 * Manages one interstitial ad unit on one ad channel. It keeps a small state machine (initial,
 * loading, ready, showing) and turns channel callbacks into messages sent through AdsManager,
 * keyed by the unit id. Subclasses supply cacheAdImp and showAdImp, and route their SDK listener
 * events into adDidLoaded, adLoadFailed, adShowSucceed, adClick, adClose and adDismiss. The
 * expected order is cacheAdInterface, then a load callback, then showAdInterface, then a close or
 * dismiss, which resets the state so the unit can be cached again.
 */
package com.ad.AdChannelItems;

import com.ad.types.AD_STATE;
import com.google.android.gms.ads.AdListener;
import com.manager.AdsManager;
import com.util.NativeLog;

/**
 * Extends the Admob AdListener so the Admob subclass can register itself as that SDK's listener;
 * the other channels implement their own SDK listener interfaces instead.
 */
public class AdChannelItem extends  AdListener implements AdChannelItemInterface{
    private static String TAG = "newAds AdChannelItem";
    /**
     * Protected so subclasses can read it. Only reset returns it to initial, and initial is the
     * one state from which cacheAdInterface will start a new load.
     */
    protected AD_STATE m_adState = AD_STATE.AD_STATE_INITIAL;

    private String mChannelName = null;
    private String mUnitId = null;
    public String getChannelName() {
        return mChannelName;
    }
    public String getUnitId(){return mUnitId;}
    public AdChannelItem(String channelName, String unitId)
    {
        NativeLog.print(TAG, "AdChannelItem constructor() channelName: [" + channelName + "] unitId: [" + unitId + "]" );
        mChannelName = channelName;
        mUnitId = unitId;
    }

    /**
     * Only the ready state counts, so a unit that is still loading or already showing reports
     * false and showAdInterface refuses it.
     */
    public boolean isReady() {
        boolean bReady = (m_adState == AD_STATE.AD_STATE_READY);
        NativeLog.print(TAG, "channel [" + getChannelName() + "] unit [" + getUnitId() + "] is " + (bReady ? "" : "not ") + "ready.");
        return bReady;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public void onDestroy() {
    }

    public void reset()
    {
        m_adState = AD_STATE.AD_STATE_INITIAL;
    }

    /**
     * Starts a load only from initial; a call while loading, ready or showing returns false
     * without touching the channel. The state becomes loading before cacheAdImp runs, so a load
     * callback fired during that call still finds loading and moves to ready.
     */
    public boolean cacheAdInterface()
    {
        NativeLog.print(TAG, "ad channel [" + getChannelName() + "] unitId [" + getUnitId() + "] cacheInterstitial with adState: " + this.m_adState);
        if (m_adState == AD_STATE.AD_STATE_INITIAL) {
            m_adState = AD_STATE.AD_STATE_LOADING;
            return cacheAdImp();
        }
        return false;
    }

    /**
     * Default for a subclass that does not override it: it only logs and returns false.
     */
    public boolean cacheAdImp()
    {
        NativeLog.print(TAG, " !!!!ERROR!!!!  AdChannel [" + getChannelName() + "] AdChannelItem.cacheAdImp MUST be implemented in the derived class." );
        return false;
    }

    public boolean showAdImp()
    {
        NativeLog.print(TAG, " !!!!ERROR!!!!  AdChannel [" + getChannelName() + "] AdChannelItem.showAdImp MUST be implemented in the derived class." );
        return false;
    }

    /**
     * The state becomes showing before showAdImp runs, so isReady stays false for the whole
     * display and a repeated call cannot show the same ad twice.
     */
    public boolean showAdInterface()
    {
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] showInterstitial with Flag in the state ");
        if (isReady()) {
            m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdImp();
        }
        return false;
    }

    /**
     * Moves to ready only from loading. A load callback in any other state still sends the message
     * but leaves the state unchanged.
     */
    public void adDidLoaded()
    {
        // Handle the listener when the ad has been loads
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adDidLoaded", "");
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has been cached");

        // cached成功
        if (m_adState == AD_STATE.AD_STATE_LOADING) {
            m_adState = AD_STATE.AD_STATE_READY;
        }
    }

    /**
     * Resets to initial so that the next cacheAdInterface call can retry the load.
     */
    public void adLoadFailed(String errorMessage)
    {
        // Handle the listener when the ad loading has failed
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adLoadFailed", errorMessage);
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has failed to cache with the error " + errorMessage + " in the state ");

        //reset to initial state
        reset();
    }

    /**
     * Leaves the state at showing; only a close, dismiss or bid callback makes the unit cacheable
     * again.
     */
    public void adShowSucceed()
    {
        // Handle the listener when the ad has been shown
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adShowSucceed", "");
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has been shown ");
    }

    public void adClick()
    {
        // Handle the listener when the ad has been clicked
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adClick", "");
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has been clicked");
    }

    /**
     * Returns to initial, so a fresh ad must be cached before the next show.
     */
    public void adClose()
    {
        // Handle the call back when the ad has been closed.
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adClose", "");
        reset();
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has been closed");
    }

    public void adDismiss()
    {
        // Handle the call back when the ad has been dismissed.
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adDismiss", "");
        NativeLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has been dismissed");

        //reset to initial state
        reset();
    }

    /**
     * extraInfo is passed on as the payload of the bid success message.
     */
    public void adBidSucceed(String extraInfo)
    {
        //Handle the call back when the ad bid has succeeded
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adBidSucceed", extraInfo);

        //reset to initial state
        reset();
    }

}
