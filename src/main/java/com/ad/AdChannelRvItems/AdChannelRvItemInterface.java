/*
 * Contract for a rewarded-video ad item: identity, cache and show entry points with their hooks,
 * readiness, reset and lifecycle.
 */
package com.ad.AdChannelRvItems;

public interface AdChannelRvItemInterface {
    String getChannelName();
    String getUnitId();
    boolean cacheAdInterface();
    boolean showAdInterface();
    boolean cacheAdImp();
    boolean showAdImp();
    boolean isReady();
    void reset();
    void onPause();
    void onResume();
    void onDestroy();
}
