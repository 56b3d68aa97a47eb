/*
 * Sends game analytics events to the Adjust SDK. The constructor stores the activity and a map
 * from event ids to Adjust event tokens. onCreate reads the app token, environment and secret from
 * the manifest meta-data, starts Adjust and passes it the launch URI. onPause and onResume forward
 * to Adjust. Each event method looks up a token by a fixed or derived event id and sends an
 * AdjustEvent with callback parameters, or logs and drops the event when no token is mapped.
 */
package com.evtelin;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.util.NativeLog;

import java.util.HashMap;
import java.util.Map;

public class  AdjustTrackingProvider extends TrackingProviderBase
{
	public static String TAG = "AdjustTrackingProvider";
	Activity mActivity = null; 
	
	// key: eventId 	value: eventToken
	Map<String, String> mEventTokens = null; 
	
	public AdjustTrackingProvider(Activity activity, Map<String, String> eventTokens)
	{
		mActivity = activity;
		// A null map becomes an empty one, so lookups return null instead of throwing. A non-null
		// map is kept by reference, so the caller's later changes are visible to lookups.
		if(eventTokens == null)
		{
			mEventTokens = new HashMap<String, String>();
		}
		else
		{
			mEventTokens = eventTokens;
		}
	}
	
	private String GetEventToken(String eventId)
	{
		if(mEventTokens != null)
		{
			return mEventTokens.get(eventId);
		}
		return null;
	}
	
	private String getManifestMetaDataString(Activity activity, String key)
	{
	    String ret = null;
	    try
	    {
			// Returns null when the key is absent. When the manifest has no meta-data at all,
			// metaData is null and getString throws a NullPointerException, which the second catch
			// turns into a null result.
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			ret = bundle.getString(key);
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
	        Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
	    }
	    catch (NullPointerException e)
	    {
	        Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
	    }
	    return ret;
	}	

	@Override
	public void onStart() 
	{

	}

	@Override
	public void onStop() 
	{

	}

	@Override
	public void onDestroy() 
	{

	}
	
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		AdjustConfig config = null;
		String appToken = getManifestMetaDataString(mActivity, "AdjustAppToken");
		String sec_config = getManifestMetaDataString(mActivity, "AdjustSecret");
		// Adjust is configured only when an app token is present. The environment may still be
		// null here.
		if(appToken != null) {
			String environment = getManifestMetaDataString(mActivity, "AdjustEnvironment");
			config = new AdjustConfig(mActivity, appToken, environment);
		}
		
		if(config != null && sec_config != null) {
			// Expects at least five comma-separated longs. For example, "1,2,3,4,5" gives
			// secret_id 1 and info1 to info4 as 2 to 5, and any fields after the fifth are
			// ignored. With fewer than five fields, or any field that fails to parse (spaces are
			// not trimmed, so "1, 2" fails), the secret is left unset but the config is still
			// used.
			String[] secConfigSplit = sec_config.split(",");
			if (secConfigSplit.length >= 5) {
				try {
					long secret_id = Long.parseLong(secConfigSplit[0]);
					long info1 = Long.parseLong(secConfigSplit[1]);
					long info2 = Long.parseLong(secConfigSplit[2]);
					long info3 = Long.parseLong(secConfigSplit[3]);
					long info4 = Long.parseLong(secConfigSplit[4]);
	
					config.setAppSecret(secret_id, info1, info2, info3, info4);
					NativeLog.print(TAG, "initAdjust, token is" + appToken
							+ ", secret is set");
				} catch (Exception e) {
					e.printStackTrace();
				}
	
			}
		} 
		
		if(config != null) 
		{ 
		    Adjust.onCreate(config); 
		    NativeLog.print(TAG, "Adjust created"); 
		}		

		// This runs even when no config was built. It hands Adjust the data URI of the intent that
		// launched the activity, which is null for a plain launch.
		Adjust.appWillOpenUrl(this.mActivity.getIntent().getData(), this.mActivity);
		
	}
	
	/**
	 * Only pause and resume are forwarded to Adjust. onStart, onStop and onDestroy do nothing.
	 */
	@Override
	public void onPause() 
	{
		Adjust.onPause();
	}

	@Override
	public void onResume() 
	{
		Adjust.onResume();
	}
	
	@Override
	public void onEventCommon(String token, HashMap<String, String> params)
	{
		// The argument is an event id, which is mapped to its Adjust token. When a token is found,
		// params must be non-null, because every entry becomes a callback parameter.
		String event_token = GetEventToken(token);

		if (event_token == null)
		{	
			NativeLog.print(TAG, "Failed to get event token for common event");
		}
		else
		{
			NativeLog.print(TAG, "Send event token successful: " + token);
			
			AdjustEvent adjustEvent = new AdjustEvent(event_token);
			for (String param_key : params.keySet())
			{
				adjustEvent.addCallbackParameter(param_key, params.get(param_key));
			}
			Adjust.trackEvent(adjustEvent);
		}
	}
	
	@Override
	public void onEventSocialLogin(String userId, String udid) 
	{
		// The token is looked up under the fixed id "social_login". The user id and udid are
		// attached as callback parameters.
		String event_token_social_login = GetEventToken("social_login");
		if (event_token_social_login == null)
		{
			NativeLog.print(TAG, "Failed to get event token for social_login");
		}
		else
		{
			AdjustEvent adjustEvent = new AdjustEvent(event_token_social_login);
			adjustEvent.addCallbackParameter("social_user_id", userId);
			adjustEvent.addCallbackParameter("udid", udid);
			Adjust.trackEvent(adjustEvent);
		}
	}

	@Override
	public void onEventPurchase(String productId, String transactionId, float price, String currency, String userId, String udid) 
	{
		// The lookup id "Purchase" is case-sensitive and must match the key in the token map
		// exactly.
		String event_token_purchase = GetEventToken("Purchase");
		if (event_token_purchase == null)
		{
			NativeLog.print(TAG, "Failed to get event token for Purchase");
		}
		else
		{
			AdjustEvent adjustEvent = new AdjustEvent(event_token_purchase);
			adjustEvent.addCallbackParameter("social_user_id", userId);
			adjustEvent.addCallbackParameter("udid", udid);
			adjustEvent.addCallbackParameter("transaction_id", transactionId);
			adjustEvent.addCallbackParameter("product_id", productId);
			adjustEvent.addCallbackParameter("currency_code", currency);
			adjustEvent.setRevenue(price, "USD");					
			Adjust.trackEvent(adjustEvent);
		}
	}
	
	@Override
	public void onEventLevelRecord(String levelId, String userId, String udid) 
	{
		// The event id is derived from the level, so levelId "3" is looked up as
		// "level3_achieved". Each level needs its own entry in the map.
		String eventId = "level" + levelId + "_achieved";
		String event_token_levelup = GetEventToken(eventId);
		if (event_token_levelup == null)
		{
			NativeLog.print(TAG, "Failed to get event token for event: " + eventId);
		}
		else
		{
			AdjustEvent adjustEvent = new AdjustEvent(event_token_levelup);
			adjustEvent.addCallbackParameter("social_user_id", userId);
			adjustEvent.addCallbackParameter("udid", udid);
			adjustEvent.addCallbackParameter("level_id", levelId);
			Adjust.trackEvent(adjustEvent);
		}		
	}

	@Override
	public void setExistingUser(boolean existingUser) 
	{
		// ADJUST这个SDK不需要此接口，故此处不实现
	}	

}
