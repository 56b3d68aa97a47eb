/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): the callbacks every ad has.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
