/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * the reward a watched video grants.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
