/*
 * Stand-in for the Adjust attribution SDK (an ad-attribution service, not rebuilt here): there is
 * no server, so Adjust logs this configuration when it starts.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String mAppToken;
    private final String mEnvironment;
    private boolean mAppSecretSet = false;

    public AdjustConfig(Context context, String appToken, String environment) {
        mAppToken = appToken;
        mEnvironment = environment;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        mAppSecretSet = true;
    }

    @Override
    public String toString() {
        return "token=" + mAppToken + " environment=" + mEnvironment + " appSecret=" + mAppSecretSet;
    }
}
