/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): an ad, as its listener callbacks name it.
 */
package com.facebook.ads;

public interface Ad {
}
