/*
 * Stand-in for the Cocos2d-x engine's analytics service (not rebuilt here): it has nothing to set
 * up, so it counts as initialised, and it logs the lifecycle calls it would report.
 */
package com.cocos.analytics;

import android.content.Context;
import android.util.Log;

public class CAAgent {
    private static final String TAG = "CAAgent";
    private static boolean sDebug = false;

    public static void enableDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isInited() {
        return true;
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void onDestroy() {
        log("onDestroy");
    }

    private static void log(String event) {
        if (sDebug) {
            Log.d(TAG, event);
        }
    }
}
