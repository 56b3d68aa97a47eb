/*
 * Tracks one rewarded-video ad unit through a small state machine and reports each ad event upward
 * through AdsManager.constructCBMsgAndSendIt, keyed by unit id. cacheAdInterface moves INITIAL to
 * LOADING and runs the subclass load hook. adDidLoaded moves LOADING to READY. showAdInterface
 * moves READY to SHOWING and runs the show hook. adLoadFailed and adClose return the state to
 * INITIAL, and subclasses call these event methods from their SDK listeners.
 */
package com.ad.AdChannelRvItems;

import com.ad.types.AD_STATE;
import com.manager.AdsManager;

public class AdChannelRvItem implements AdChannelRvItemInterface {
    private static String TAG = "newAds AdChannelRvItem";
    private String mChannelName = null;
    private String mUnitId = null;
    protected AD_STATE m_adState = AD_STATE.AD_STATE_INITIAL;

    public AdChannelRvItem(String channelName,String unitId) {
        mChannelName = channelName;
        mUnitId = unitId;
    }

    @Override
    public String getChannelName(){
        return mChannelName;
    }

    @Override
    public String getUnitId(){
        return mUnitId;
    }

    @Override
    public boolean isReady(){
        return m_adState == AD_STATE.AD_STATE_READY;
    }

    @Override
    public void reset(){
        m_adState = AD_STATE.AD_STATE_INITIAL;
    }

    @Override
    public boolean cacheAdInterface() {
        // The state is set to LOADING before the hook runs, so a repeated call while loading,
        // ready or showing returns false and starts no second load.
        if(m_adState == AD_STATE.AD_STATE_INITIAL){
            m_adState = AD_STATE.AD_STATE_LOADING;
            return cacheAdImp();
        }
        return false;
    }

    @Override
    public boolean showAdInterface() {
        if(isReady()){
            m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdImp();
        }
        return false;
    }

    public void adDidLoaded(){
        // The event is sent in any state, but only a LOADING item becomes READY; a load that
        // arrives after a reset leaves the state unchanged.
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvDidLoaded","");
        if(m_adState == AD_STATE.AD_STATE_LOADING){
            m_adState = AD_STATE.AD_STATE_READY;
        }
    }

    public void adLoadFailed(String error){
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvLoadFailed",error);
        reset();
    }

    public void adShowSucceed(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvShowSucceed","");
    }

    public void adClick(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvClick","");
    }

    public void adCompleted(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvCompleted","");
    }

    public void adClose(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(),"adRvClose","");
        reset();
    }

    /**
     * These default hooks return false, so the plain base class never loads or shows an ad.
     */
    @Override
    public boolean cacheAdImp() {
        return false;
    }

    @Override
    public boolean showAdImp() {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
