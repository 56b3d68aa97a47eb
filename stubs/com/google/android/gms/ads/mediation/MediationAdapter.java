/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * the type of a mediation network's adapter.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
