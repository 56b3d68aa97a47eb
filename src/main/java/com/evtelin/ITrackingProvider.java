/*
 * Declares the lifecycle callbacks and game-event hooks that every analytics tracking provider
 * implements, so callers can drive any provider the same way.
 */
package com.evtelin;

import android.os.Bundle;

import java.util.HashMap;

public interface ITrackingProvider 
{
	/**
	 * Interface fields are implicitly static. Code in TrackingProviderBase logs under this tag.
	 */
	public final String TAG = "ITrackingProvider";
	
	public void onCreate(Bundle bundle);
	public void onPause();
	public void onResume();
	public void onStart();
	public void onStop();
	public void onDestroy();
	public void onEventSocialLogin(String userId, String udid);	
	public void onEventPurchase(String productId, String transactionId, float price, String currency, String userId, String udid);
	public void onEventCommon(String eventName, HashMap<String, String> params);	
	public void onEventLevelRecord(String levelId, String userId, String udid);
	public void setExistingUser(boolean existingUser);
}
