/*
 * A lazily created singleton implements ITrackingProvider by forwarding each lifecycle and event
 * call to every provider added with RegisterTrackingProvider, in registration order. The static
 * track helpers fill in the Android ID from NativeUtilManager as the user or level value, or turn
 * a JSON object string into a string map, before forwarding. onDestroy discards the singleton
 * after forwarding. The next getInstance therefore builds a new one with no registered providers.
 */
package com.manager;

import android.os.Bundle;

import com.evtelin.ITrackingProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager implements ITrackingProvider{
    private static final String TAG = "TrackingManager";

    /**
     * getInstance creates this lazily without any locking.
     */
    private static TrackingManager mInstance = null;

    private List<ITrackingProvider> mTrackingInstances = new ArrayList<>();

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        if (mInstance == null) {
            mInstance = new TrackingManager();
        }

        return mInstance;
    }

    public void RegisterTrackingProvider(ITrackingProvider instance) {
        // Duplicates are not checked, so a provider registered twice receives every call twice.
        mTrackingInstances.add(instance);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onCreate(savedInstanceState);
        }
    }


    @Override
    public void onDestroy() {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onDestroy();
        }
        // Providers are notified before the reference is dropped, so they see onDestroy from the
        // instance they were registered on.
        mInstance = null;
    }


    @Override
    public void onPause() {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onPause();
        }
    }

    @Override
    public void onResume() {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onResume();
        }
    }

    @Override
    public void setExistingUser(boolean existing) {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).setExistingUser(existing);
        }
    }

    @Override
    public void onEventSocialLogin(String loginType, String userId) {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onEventSocialLogin(loginType, userId);
        }
    }

    @Override
    public void onEventPurchase(String productId, String productType, float price, String currencyType, String paymentMethod, String clientLevel) {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onEventPurchase(productId, productType, price, currencyType, paymentMethod, clientLevel);
        }
    }

    @Override
    public void onEventLevelRecord(String clientTLevel, String clientRound, String clientLevel) {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onEventLevelRecord(clientTLevel, clientRound, clientLevel);
        }
    }

    @Override
    public void onEventCommon(String name, HashMap<String, String>data){
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onEventCommon(name, data);
        }
    }

    @Override
    public void onStart() {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onStart();
        }
    }

    @Override
    public void onStop() {
        for (int i = 0; i < mTrackingInstances.size(); i++) {
            mTrackingInstances.get(i).onStop();
        }
    }

    public static void trackEventLevel(String clientTLevel, String clientRound) {
        // The clientLevel slot carries the Android ID.
        TrackingManager.getInstance().onEventLevelRecord(clientTLevel, clientRound, NativeUtilManager.getAndroidId());
    }

    public static void trackEventLogin(String loginType) {
        // The Android ID stands in as the user ID, and it is an empty string before
        // NativeUtilManager.init.
        TrackingManager.getInstance().onEventSocialLogin(loginType, NativeUtilManager.getAndroidId());
    }

    /**
     * An empty dataString forwards an empty map, while malformed JSON prints the error and
     * forwards nothing. Values are read with getString, so non-string values are coerced: {"n":3}
     * maps n to "3".
     */
    public static void trackCommonEvent(String name, String dataString) {
        HashMap<String, String> data = new HashMap<>();
        if(!dataString.isEmpty()) {
            try {
                // Convert string to json object
                JSONObject jsonObj = new JSONObject(dataString);

                // Convert the JSONObject to HashMap
                Iterator<String> keys = jsonObj.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObj.getString(key);
                    data.put(key, value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }


        TrackingManager.getInstance().onEventCommon(name, data);
    }

}
