/*
 * Contract for one ad channel item: cache and show entry points with their per-channel
 * implementations, lifecycle hooks, reset, readiness and identity.
 */
package com.ad.AdChannelItems;

public interface AdChannelItemInterface {
    boolean cacheAdInterface();
    boolean showAdInterface();

    void onPause();
    void onResume();

    void onDestroy();

    boolean cacheAdImp();
    boolean showAdImp();

    void reset();
    String getChannelName();
    String getUnitId();

    boolean isReady();
}
