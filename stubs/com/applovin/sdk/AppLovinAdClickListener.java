/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the callback of a clicked ad.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
