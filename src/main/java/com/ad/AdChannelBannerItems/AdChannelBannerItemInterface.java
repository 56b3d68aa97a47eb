/*
 * Contract for a banner ad unit: public *Interface calls that cache, show and hide the banner,
 * plus *Imp hooks that a network-specific class implements.
 */
package com.ad.AdChannelBannerItems;

public interface AdChannelBannerItemInterface {
    String getChannelName();
    String getUnitId();
    boolean isReady();
    void reset();
    boolean cacheAdBannerInterface();
    boolean showAdBannerInterface(boolean isLandscape);
    boolean showAdBannerAtTopInterface();
    boolean hideBannerAtTopInterface();
    boolean hideAdBannerInterface();
    boolean cacheAdBannerImp();
    boolean showAdBannerImp(boolean isLandscape);
    boolean showAdBannerAtTopImp();
    boolean hideBannerAtTopImp();
    boolean hideAdBannerImp();
}
