/*
 * Stand-in for the Adjust attribution SDK (an ad-attribution service, not rebuilt here): there is
 * no server, so it logs what it is given (the token and environment it starts with, each
 * tracked event's token, callback parameters and revenue), where a run can read what would have
 * been sent.
 */
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config);
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event);
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        if (url != null) {
            Log.i(TAG, "appWillOpenUrl " + url);
        }
    }
}
