/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): the callbacks of an ad load.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
