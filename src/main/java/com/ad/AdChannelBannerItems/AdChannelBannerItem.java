/*
 * Runs one banner ad unit as a state machine (INITIAL, LOADING, READY, SHOWING) and lets each
 * public cache, show or hide call reach its *Imp hook only from a fitting state. Subclasses
 * override the hooks and call adDidLoaded or adLoadFailed from their network callbacks. Both
 * callbacks report to AdsManager, keyed by unit id, before they change state. mIsTop separates top
 * banners from other banners, and each hide method ignores the other kind.
 */
package com.ad.AdChannelBannerItems;

import com.ad.types.AD_STATE;
import com.google.android.gms.ads.AdListener;
import com.manager.AdsManager;

public class AdChannelBannerItem extends AdListener implements AdChannelBannerItemInterface {
    private static String TAG = "newAds AdChannelBannerItem";

    /**
     * cacheAdBannerInterface proceeds only from INITIAL, so a second cache call while LOADING or
     * READY returns false and does not load again.
     */
    protected AD_STATE m_adState = AD_STATE.AD_STATE_INITIAL;

    private String mChannelName = null;
    private String mUnitId = null;
    /**
     * Chooses which of the two hide methods acts on this banner.
     */
    private boolean mIsTop = false;

    public AdChannelBannerItem(String strChannelName,String strUnitId) {
        this.mChannelName = strChannelName;
        this.mUnitId = strUnitId;
    }

    public void setIsTop(boolean isTop) {
        this.mIsTop = isTop;
    }

    public boolean getIsTop() {
        return this.mIsTop;
    }

    public String getChannelName() {
        return this.mChannelName;
    }

    public String getUnitId() {
        return this.mUnitId;
    }

    public boolean isReady() {
        return m_adState == AD_STATE.AD_STATE_READY;
    }

    public void reset() {
        // adLoadFailed uses this so that the next cacheAdBannerInterface call can load again.
        this.m_adState = AD_STATE.AD_STATE_INITIAL;
    }

    public boolean cacheAdBannerInterface() {
        if (m_adState == AD_STATE.AD_STATE_INITIAL) {
            // LOADING is set before the hook runs so that adDidLoaded can promote it to READY. The
            // state stays LOADING even if the hook returns false.
            this.m_adState = AD_STATE.AD_STATE_LOADING;
            return cacheAdBannerImp();
        }

        return false;
    }

    public boolean showAdBannerInterface(boolean isLandscape) {
        if (isReady()) {
            // Only a READY banner is shown. SHOWING is set before the hook and stays set if the
            // hook returns false.
            this.m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdBannerImp(isLandscape);
        }

        return false;
    }

    @Override
    public boolean showAdBannerAtTopInterface() {
        if (isReady()) {
            this.m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdBannerAtTopImp();
        }

        return false;
    }

    @Override
    public boolean hideBannerAtTopInterface() {
        // Non-top banners are left to hideAdBannerInterface.
        if(!getIsTop()) {
            return false;
        }

        // SHOWING goes back to READY so the banner can be shown again without reloading. The hook
        // runs in every state.
        if(m_adState == AD_STATE.AD_STATE_SHOWING) {
            m_adState = AD_STATE.AD_STATE_READY;
        }

        return hideBannerAtTopImp();
    }

    public boolean hideAdBannerInterface() {
        if(getIsTop()) {
            return false;
        }

        if(m_adState == AD_STATE.AD_STATE_SHOWING) {
            m_adState = AD_STATE.AD_STATE_READY;
        }

        return hideAdBannerImp();
    }

    public void adDidLoaded() {
        // The report is sent whatever the state. Only LOADING becomes READY, so a load while
        // SHOWING leaves SHOWING.
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adDidLoaded", "");

        if(m_adState == AD_STATE.AD_STATE_LOADING) {
            m_adState = AD_STATE.AD_STATE_READY;
        }
    }

    public void adLoadFailed(String errmsg) {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adLoadFailed", errmsg);

        // Any state, SHOWING included, returns to INITIAL after a failure.
        reset();
    }

    public boolean cacheAdBannerImp() {
        // The default hooks do nothing and return false.
        return false;
    }

    public boolean showAdBannerImp(boolean isLandscape) {
        return false;
    }

    public boolean showAdBannerAtTopImp() {
        return false;
    }

    public boolean hideAdBannerImp() {
        return false;
    }

    public boolean hideBannerAtTopImp() {
        return false;
    }
}
