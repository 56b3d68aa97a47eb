/*
 * Stand-in for AppLovin (not served anywhere reachable, and an ad service is not rebuilt): a loaded ad.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
