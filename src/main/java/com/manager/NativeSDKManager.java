/*
 * Holds the Activity and GameListener for the native layer, initializes the other managers with
 * that Activity, and gives helpers that forward Runnables to the listener's Java or GL thread.
 * Script evaluation is gated by a flag that starts false, so nativeEvalString drops strings until
 * setCanEvalString(true) is called. Activity lifecycle calls are forwarded to TrackingManager, and
 * their exceptions are caught and printed.
 */
package com.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evtelin.ITrackingProvider;
import com.util.GameListener;
import com.util.NativeLog;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeSDKManager {

	private static String TAG = "AdsManager";

	private static GameListener mListener;
    private static Activity mActivity;
    
    private static boolean canEvalString = false;
    
    /**
     * mActivity must be assigned before isInSandBoxMode runs, because it reads manifest meta-data
     * through it. A GameEnvironment value of "sandbox" turns on debug logging.
     */
    public static void init(Activity activity, GameListener listener, int id) {
        mActivity = activity;
        mListener = listener;

        NativeUtilManager.init(mActivity);
        AdsManager.init(mActivity);
        NotificationManager.init(mActivity, id);
        ShareManager.init(mActivity);

		if(NativeSDKManager.isInSandBoxMode()) {
			NativeLog.enableDebugLog();
		}
    }

    /**
     * Before init, mListener is null, so the Runnable is logged and dropped, never queued for
     * later.
     */
    public static void AsyncRunOnUiThread(Runnable runnable) {
		if (mListener == null) {
			NativeLog.print(TAG, "NativeSDKManager is not initialized correctly, no mListener exist!");
			return;
		}	
		mListener.runOnJavaThread(runnable);

    }

	public static void AsyncRunOnGLThread(Runnable runnable) {
		if (mListener == null) {
			NativeLog.print(TAG, "NativeSDKManager is not initialized correctly, no mListener exist!");
			return;
		}	
		mListener.runOnGLThread(runnable);
    }

    /**
     * Posts straight to the main looper, so unlike the other two helpers it works before init.
     */
    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delayInMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayInMs);
    }

    /**
     * Registers the providers in list order with the TrackingManager singleton and always returns
     * true.
     */
    public static boolean addTrackingProviders(List<ITrackingProvider> providers) {
        for (ITrackingProvider provider : providers) {
            TrackingManager.getInstance().RegisterTrackingProvider(provider);
        }
        return true;
    }
    
	public static void setCanEvalString( boolean canEval){
		canEvalString = canEval;
	}
	
	/**
	 * The log line is written even when the flag is false and the string is discarded.
	 */
	public static void nativeEvalString( String str){
		NativeLog.print(TAG,"Start nativeEvalString!");
		if(canEvalString){
			Cocos2dxJavascriptJavaBridge.evalString(str);
		}
	}

    public static void onCreate(Bundle savedInstanceState){
		try {
		    //tracking event
		    TrackingManager.getInstance().onCreate(savedInstanceState);
		}
		catch (Exception e){	
			e.printStackTrace();
		}  
    }

    public static void onDestory(){
		try
		{
		    // tracking event
		    TrackingManager.getInstance().onDestroy();
		}catch (Exception e){	
			e.printStackTrace();
		}
    }

    public static void onPause(){
		try
		{
		    // tracking event
		    TrackingManager.getInstance().onPause();
		}
		 catch (Exception e){	
			e.printStackTrace();
		}
    }
    
    public static void onResume(){ 	
		try
		{
			//tracking event
		    TrackingManager.getInstance().onResume();
		}catch (Exception e){	
			e.printStackTrace();
		}   	
    }
    
    public static void onStart(){
		try
		{
			//tracking event
		    TrackingManager.getInstance().onStart();
		}catch (Exception e){	
			e.printStackTrace();
		}
    }
    
    public static void onStop(){
		try
		{
			//tracking event
		    TrackingManager.getInstance().onStop();
		}catch (Exception e){	
			e.printStackTrace();
		}    	
    }

	private static boolean isInSandBoxMode(){
		String config = getManifestMetaDataString("GameEnvironment");
		NativeLog.print(TAG, "Game environment is: " + config);
		return  "sandbox".equals(config);
	}

	/**
	 * Returns null if the package is not found, or if the NullPointerException catch fires:
	 * mActivity unset before init, or no meta-data bundle in the manifest. It also returns null
	 * when the key is absent.
	 */
	private static String getManifestMetaDataString(String key) {
		try {
			return mActivity.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA)
					.metaData
					.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			NativeLog.print(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			NativeLog.print(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		return null;
	}
}
