/*
 * Stand-in for Google Mobile Ads (not served anywhere reachable, and an ad service is not rebuilt):
 * a banner's size in density-independent pixels.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
    }
}
