/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (the engine is not rebuilt here):
 * there is no JavaScript engine, so each script it is handed is written to the log, where what
 * would reach the game can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
