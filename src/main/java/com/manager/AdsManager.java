/*
 * Keeps ad items in three static maps keyed by unitId, one each for AdChannelItem,
 * AdChannelBannerItem and AdChannelRvItem, and routes create, load, show, hide and reset requests
 * to the item stored for that unit. Each public "Adpter" method wraps the matching plain method in
 * a Runnable and posts it through NativeSDKManager.AsyncRunOnUiThread, so the work runs on
 * whatever thread the listener's runOnJavaThread uses. Items are built by ChannelItemFactory with
 * the Activity stored by init, so init must run before any item is created. Results go back to
 * script code as a JSON string evaluated on the GL thread.
 */
package com.manager;

import android.app.Activity;

import com.ad.AdChannelBannerItems.AdChannelBannerItem;
import com.ad.AdChannelItems.AdChannelItem;
import com.ad.AdChannelRvItems.AdChannelRvItem;
import com.ad.ChannelItemFactory;
import com.util.NativeLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

	private static String TAG = "AdsManager";
    /**
     * Set by init and handed to ChannelItemFactory for every item; it stays null until init runs.
     */
    private static Activity mActivity;

    /**
     * Plain HashMaps with no locking, shared by all the static methods; the Adpter wrappers send
     * every access through AsyncRunOnUiThread onto the listener's thread.
     */
    private static HashMap<String,AdChannelItem> mChannelItemsMap = new HashMap<String,AdChannelItem>();
    private static HashMap<String,AdChannelBannerItem> mChannelBannerItemsMap = new HashMap<String,AdChannelBannerItem>();
    private static HashMap<String,AdChannelRvItem> mChannelRVItemsMap = new HashMap<String,AdChannelRvItem>();
    /**
     * Key names of the JSON object built by constructCBMsgAndSendIt.
     */
    private static final String UNIT_ID_KEY       = "unitId";
    private static final String CALLBACK_NAME_KEY = "callbackName";
    private static final String EXTRA_INFO_KEY    = "extraInfo";
    
    public static void init(Activity activity) {
        mActivity = activity;
    }

    public enum SDK_INIT_TYPE {
        INITERSTIAL,
        BANNER,
        REWARD_VIDEO
    };

    /**
     * Passes cbInfo to window.callBackFromAdNative as a double-quoted JS string literal. Returns
     * true once the Runnable is posted, not once the script has run, and returns false for null or
     * empty input.
     */
    public static boolean sendAdCallbackInfoToJS(final String cbInfo){
        if(cbInfo == null || cbInfo.isEmpty()) {
            NativeLog.print(TAG, "sendAdCallbackInfoToJS with null parameter");
            return false;
        }

        NativeSDKManager.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again: a"b\c becomes a\"b\\c. The script runs only if
                // NativeSDKManager's canEvalString flag is set.
                NativeSDKManager.nativeEvalString("window.callBackFromAdNative(\"" + cbInfo.replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }
        });

        return true;
    }

    /**
     * Builds a JSON object with unitId, callbackName and extraInfo. If unitId or callbackName is
     * null or empty, the message stays empty, so sendAdCallbackInfoToJS logs, returns false and
     * posts nothing.
     */
    public static boolean constructCBMsgAndSendIt(String unitId, String callbackName,String extraInfo) {
        final String cbMsg;
        if(unitId == null || unitId.isEmpty() || callbackName == null || callbackName.isEmpty()){
            cbMsg = "";
        }
        else{
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(UNIT_ID_KEY, unitId);
                jsonObj.put(CALLBACK_NAME_KEY, callbackName);
                // In org.json, putting null removes the key, so a null extraInfo gives a message
                // with no extraInfo field.
                jsonObj.put(EXTRA_INFO_KEY, extraInfo);
                cbMsg = jsonObj.toString();
            } catch (JSONException e) {
                NativeLog.print("TAG", "!!!! EXCEPTION constructCBMsgAndSendIt with exception !!!! unitId: " + unitId + " callbackName: " + callbackName);
                return false;
            }
        }
        return sendAdCallbackInfoToJS(cbMsg);
    }

	/**
	 * If the factory returns null, the map is unchanged. A non-null item replaces any item already
	 * stored under the same unitId.
	 */
	public static void initAdChannelRV(String channelName,String unitId,String extraInfo){
		AdChannelRvItem ad = ChannelItemFactory.createChannelRvItem(mActivity,channelName,unitId);
		if(ad != null) {
			mChannelRVItemsMap.put(unitId, ad);
		}
    }
	
	/**
	 * If NativeSDKManager was not initialized, the request is logged and dropped.
	 */
	public static void initAdRvAdpter(final String channelName,final String unitId,final String extraInfo) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
            	AdsManager.initAdChannelRV(channelName,unitId,extraInfo);
            }
        });
    }

    /**
     * Does nothing for a null or empty unitId, or for a unit with no stored item. Otherwise it
     * asks the item to cache its ad.
     */
    public static void loadAdRv(String unitId){
        if(unitId == null || unitId.isEmpty()) {
            return;
        }
		if(mChannelRVItemsMap != null){
			if(mChannelRVItemsMap.containsKey(unitId)){
				AdChannelRvItem ad = mChannelRVItemsMap.get(unitId);
				if(ad != null) {
                    ad.cacheAdInterface();
                }		
			} 
		}
    }

    public static void loadAdRvAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.loadAdRv(unitId);
            }
        });
    }

	
    /**
     * A null or unknown unitId misses the containsKey lookup, because HashMap accepts a null key,
     * so nothing is shown.
     */
    public static void showAdRv(String unitId){
		if(mChannelRVItemsMap == null || mChannelRVItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelRVItemsMap.containsKey(unitId)){
			AdChannelRvItem ad = mChannelRVItemsMap.get(unitId);
			if(ad != null) {
                ad.showAdInterface();
            }					
		}    
    }
	
    public static void showAdRvAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.showAdRv(unitId);
            }
        });
    }
    
	
    public static void initAdChannelAdpter(final String channelName,final String unitId,final String extraInfo) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
            	AdsManager.initAdChannel(channelName,unitId,extraInfo);
            }
        });
    }
	
	/**
	 * Uses the same registration rule as initAdChannelRV, for the map that loadAd, showAd and
	 * resetAdState read.
	 */
	public static void initAdChannel(String channelName,String unitId,String extraInfo){
		AdChannelItem ad = ChannelItemFactory.createChannelItem(mActivity,channelName,unitId);
		if(ad != null) {
			mChannelItemsMap.put(unitId, ad);
		}
    }

    public static void initAdBannerAdpter(final String channelName,final String unitId,final String extraInfo) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
            	AdsManager.initAdChannelBanner(channelName,unitId,extraInfo);
            }
        });
    }
	
	/**
	 * Banner items are reached only by the banner load, show and hide methods; the reset and
	 * lifecycle passes do not iterate this map.
	 */
	public static void initAdChannelBanner(String channelName,String unitId,String extraInfo){
		AdChannelBannerItem ad = ChannelItemFactory.createChannelBannerItem(mActivity,channelName,unitId);
		if(ad != null) {
			mChannelBannerItemsMap.put(unitId, ad);
		}
    }

    public static void loadAdBannerAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.loadAdBanner(unitId);
            }
        });
    }

	public static void loadAdBanner(String unitId){
        if(unitId == null || unitId.isEmpty()) {
            return;
        }
		if(mChannelBannerItemsMap != null){
			if(mChannelBannerItemsMap.containsKey(unitId)){
				AdChannelBannerItem ad = mChannelBannerItemsMap.get(unitId);
				if(ad == null) {
					return;
				}
				ad.cacheAdBannerInterface();
			}
		}
    }

	public static void showAdBannerAdpter(final String unitId,final boolean isLandscape) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.showAdBanner(unitId,isLandscape);
            }
        });
    }
    
    /**
     * Acts only on items whose getIsTop() is false; isLandscape is passed to the item unchanged.
     */
    public static void showAdBanner(String unitId,boolean isLandscape){
		if(mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelBannerItemsMap.containsKey(unitId)){
			AdChannelBannerItem ad = mChannelBannerItemsMap.get(unitId);
			if(ad == null || ad.getIsTop()) {
				return;
			}
			ad.showAdBannerInterface(isLandscape);		
		}
    }

    public static void showAdBannerAtTopAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.showAdBannerAtTop(unitId);
            }
        });
    }
	
	/**
	 * Unlike showAdBanner, this does not check getIsTop before calling showAdBannerAtTopInterface.
	 */
	public static void showAdBannerAtTop(String unitId){
		if(mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelBannerItemsMap.containsKey(unitId)){
			AdChannelBannerItem ad = mChannelBannerItemsMap.get(unitId);
			if(ad == null) {
				return;
			}
			ad.showAdBannerAtTopInterface();
		}
    }
	
    public static void hideBannerAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.hideAdBanner(unitId);
            }
        });
    }
    
    /**
     * Skips top banners, as showAdBanner does.
     */
    public static void hideAdBanner(String unitId){
		if(mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelBannerItemsMap.containsKey(unitId)){
			AdChannelBannerItem ad = mChannelBannerItemsMap.get(unitId);
			if(ad == null || ad.getIsTop()) {
				return;
			}
			ad.hideAdBannerInterface();
		}    	
    }
    
    public static void hideBannerAtTopAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.hideBannerAtTop(unitId);
            }
        });
    }
    
	
	/**
	 * Acts only when getIsTop() is true, the reverse of hideAdBanner, so a given non-null banner
	 * is hidden by exactly one of the two methods.
	 */
	public static void hideBannerAtTop(String unitId){
		if(mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelBannerItemsMap.containsKey(unitId)){
			AdChannelBannerItem ad = mChannelBannerItemsMap.get(unitId);
			if(ad == null || !ad.getIsTop()) {
				return;
			}
			ad.hideBannerAtTopInterface();
		}
    }

    public static void loadAdAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.loadAd(unitId);
            }
        });
    }
    
    /**
     * Applies the same guards as loadAdRv, against the AdChannelItem map.
     */
    public static void loadAd(String unitId){
        if(unitId == null || unitId.isEmpty()) {
            return;
        }
		if(mChannelItemsMap != null){
			if(mChannelItemsMap.containsKey(unitId)){
				AdChannelItem ad = mChannelItemsMap.get(unitId);
				if(ad != null) {
                    ad.cacheAdInterface();
                }			
			}
		}       
    }
    
    /**
     * Returns the first non-null item whose isReady() is true, or null if there is none. HashMap
     * iteration order is unspecified, so when several items are ready, which one comes back is not
     * tied to insertion order.
     */
    private static AdChannelItem getIsReadyChannelItem(){
		for(Map.Entry<String, AdChannelItem> entry : mChannelItemsMap.entrySet()) {
			AdChannelItem ad = entry.getValue();
			if(ad != null){
				if(ad.isReady()){
					return ad; 		
				}				
			}
		}
		return null;
    }

    public static void showAdAdpter(final String unitId) {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.showAd(unitId);
            }
        });
    }

    /**
     * A stored unitId calls showAdInterface on that item whether or not it is ready. An unknown
     * unitId falls back to any ready item. For example, with items under "a" and "b" and only "b"
     * ready, showAd("c") shows "b" while showAd("a") still calls "a".
     */
    public static void showAd(String unitId){
		if(mChannelItemsMap == null || mChannelItemsMap.isEmpty()){
			return;
		}
		
		if(mChannelItemsMap.containsKey(unitId)){
			AdChannelItem ad = mChannelItemsMap.get(unitId);
			if(ad != null) {
                ad.showAdInterface();
            }				
		}
		else{	
			// unknown unit: fall back to any item that is ready
			AdChannelItem ad = getIsReadyChannelItem();
			if(ad != null) {
                ad.showAdInterface();
            }
		}
    }

    public static void resetAdStateAdpter() {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.resetAdState();
            }
        });
    }

	/**
	 * Calls reset on each stored AdChannelItem; the entries stay in the map.
	 */
	public static void resetAdState() {
		for(Map.Entry<String, AdChannelItem> entry : mChannelItemsMap.entrySet()) {
			AdChannelItem ad = entry.getValue();
			if(ad != null){
				ad.reset();	
			}
		}
    }
	
	public static void resetAdRVStateAdpter() {
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            public void run() {
                AdsManager.resetAdRVState();
            }
        });
    }
    
	public static void resetAdRVState() {
		for(Map.Entry<String, AdChannelRvItem> entry : mChannelRVItemsMap.entrySet()) {
			AdChannelRvItem ad = entry.getValue();
			if(ad != null){
				ad.reset();	
			}
		}
    }
	
	/**
	 * Runs over the AdChannelItem map, then the Rv map. An exception from one item ends the rest
	 * of the pass, and onDestory catches it. Entries stay in the maps afterwards.
	 */
	public static void itemsOnDestroy(){
		for(Map.Entry<String, AdChannelItem> entry : mChannelItemsMap.entrySet()) {
			AdChannelItem ad = entry.getValue();
			if(ad != null) {
                ad.onDestroy();
            }
		}
		for(Map.Entry<String, AdChannelRvItem> entry : mChannelRVItemsMap.entrySet()) {
			AdChannelRvItem ad = entry.getValue();
			if(ad != null) {
                ad.onDestroy();
            }
		}
	}
	
	public static void itemsOnResume(){
		for(Map.Entry<String, AdChannelItem> entry : mChannelItemsMap.entrySet()) {
			AdChannelItem ad = entry.getValue();
			if(ad != null) {
                ad.onResume();
            }
		}
		for(Map.Entry<String, AdChannelRvItem> entry : mChannelRVItemsMap.entrySet()) {
			AdChannelRvItem ad = entry.getValue();
			if(ad != null) {
                ad.onResume();
            }
		}
	}
	
	public static void itemsOnPause(){
		for(Map.Entry<String, AdChannelItem> entry : mChannelItemsMap.entrySet()) {
			AdChannelItem ad = entry.getValue();
			if(ad != null) {
                ad.onPause();
            }
		}
		for(Map.Entry<String, AdChannelRvItem> entry : mChannelRVItemsMap.entrySet()) {
			AdChannelRvItem ad = entry.getValue();
			if(ad != null) {
                ad.onPause();
            }
		}
	}

    /**
     * Each lifecycle pass is wrapped in a catch that prints the stack trace, so a failing item
     * never reaches the caller, though later items in that pass are skipped.
     */
    public static void onDestory() {
        try
        {
            itemsOnDestroy();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onPause() {
        try
        {
            itemsOnPause();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onResume() {
        try
        {
            itemsOnResume();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
