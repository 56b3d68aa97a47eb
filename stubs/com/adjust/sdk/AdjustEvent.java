/*
 * Stand-in for the Adjust attribution SDK (an ad-attribution service, not rebuilt here): there is
 * no server, so Adjust logs this event when it is tracked.
 */
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String mEventToken;
    private final Map<String, String> mCallbackParameters = new LinkedHashMap<String, String>();
    private String mRevenue = null;

    public AdjustEvent(String eventToken) {
        mEventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        mCallbackParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        mRevenue = revenue + " " + currency;
    }

    @Override
    public String toString() {
        return "token=" + mEventToken + " parameters=" + mCallbackParameters
                + (mRevenue == null ? "" : " revenue=" + mRevenue);
    }
}
