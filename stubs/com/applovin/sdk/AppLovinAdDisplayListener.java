/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the callbacks of an ad on screen.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
