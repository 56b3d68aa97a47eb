/*
 * Stand-in for Facebook Audience Network (not served anywhere reachable, and an ad service is not
 * rebuilt): the error a failed ad reports.
 */
package com.facebook.ads;

public class AdError {
    /** What a load reports when the device has no network. */
    static final AdError NO_NETWORK = new AdError("No network connection");

    private final String mErrorMessage;

    AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
