/*
 * Static helpers answer device, locale, network and storage queries and start view intents, all
 * resolved against one Activity stored by init. init also starts a background lookup of the
 * advertising ID. That result is published on the UI thread, so getGaid returns an empty string
 * until the lookup finishes. The recommend-image methods parse JSON string arrays and map each URL
 * to an MD5-named .png in the app's files directory. They report the IDs whose file already exists
 * as JSON and hand the missing URLs to DownloadImageTask. init must run before any method that
 * touches the Activity.
 */
package com.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.util.DownloadImageTask;
import com.util.NativeLog;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeUtilManager {

    /**
     * Set by init and read by every Activity-dependent method; the advertising-ID thread drops its
     * result if this is null when the lookup returns.
     */
    private static Activity mActivity = null;
    private static final String TAG = "NativeUtilManager";
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that first
     * initializes this class; rateApp posts its intent there.
     */
    private static Handler mHandler = new Handler();

    /**
     * Null until the background lookup succeeds and is written only on the UI thread; while null,
     * getGaid returns an empty string.
     */
    private static AdvertisingIdClient.Info mAdInfo = null;

    public static void init(Activity activity) {
        mActivity = activity;
        tryGetAdvertisingIdInfo();
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on a new thread, and a non-null result is handed to
     * the UI thread before being stored. Every failure is caught and printed, which leaves mAdInfo
     * null for the rest of the run.
     */
    private static void tryGetAdvertisingIdInfo() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final AdvertisingIdClient.Info theAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
                    // The Activity is needed to post to the UI thread, so without it the result is
                    // dropped.
                    if (NativeUtilManager.mActivity == null) {
                        return;
                    }

                    if (null != theAdInfo) {
                        NativeUtilManager.mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdInfo = theAdInfo;
                            }
                        });
                    }
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns an empty string before init rather than throwing, so the TrackingManager helpers
     * that use it still forward their events.
     */
    public static String getAndroidId() {
        if (null != mActivity) {
            return android.provider.Settings.Secure.getString(mActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } else {
            return "";
        }
    }

    /**
     * Logs the ID it returns; any call made before the background lookup completes gets an empty
     * string.
     */
    public static String getGaid() {
        if (mAdInfo == null) {
            NativeLog.print(TAG, "getGaid failed, empty string will be returned.");
            return "";
        }
        String gaid = mAdInfo.getId();
        NativeLog.print(TAG, "getGaid: " + gaid);
        return gaid;
    }

    public static String getAppPackageName() {
        if (null != mActivity) {
            return mActivity.getPackageName();
        } else {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Unlike getAppPackageName, there is no null check, so init must have run; getMarketUrl builds
     * on this.
     */
    public static String getPackageName() {
        return mActivity.getPackageName();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPhoneInfo() {
        return Build.BRAND + "-" + Build.MODEL;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Registering a null receiver for the sticky battery-changed broadcast returns the last
     * broadcast intent without subscribing. The level is scaled to a percentage: level 150 of
     * scale 200 gives 0.75 * 100 = 75. Missing extras or any exception yield 50.
     */
    public static final int getBatteryLevel() {
        try {
            Intent intent = mActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level != -1 && scale != -1) {
                return (int) (((float) level / (float) scale) * 100.0f);
            }
        } catch (Exception e) {
            return 50;
        }
        return 50;
    }

    /**
     * The address comes only from the current Wi-Fi connection, fetched through the application
     * context, so a mobile-data address is never reported; the int from WifiManager is formatted
     * as dotted text.
     */
    public static String getIP() {
        if (mActivity == null) {
            return "";
        }
        WifiManager wm = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    public static int getGameNativeVersion() {
        return 8;
    }

    /**
     * Milliseconds since boot, including time spent in deep sleep, as a decimal string.
     */
    public static String getSystemUpTime() {
        return Long.toString(SystemClock.elapsedRealtime());
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * NotificationManager only holds this string until getLaunchNotification reads it back.
     */
    public static final void setLaunchNotification(String notification) {
        NotificationManager.setLaunchNotification(notification);
    }

    public static String getLaunchNotification() {
        return NotificationManager.getLaunchNotification();
    }

    public static final boolean isInterfaceLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Opens a mailto view intent whose subject has the app's versionCode appended: subject "Help"
     * at version 12 becomes "Help(Android 12)". A failed package lookup or a missing mail handler
     * is printed and ignored.
     */
    public static final void sendEmail(final String strTo, final String strSubject, final String strBody) {
        try {
            Uri uri = Uri.parse("mailto:" + strTo);

            Intent mailintent = new Intent(Intent.ACTION_VIEW, uri);
            mailintent.putExtra(Intent.EXTRA_SUBJECT, strSubject + "(Android " + mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode + ")");
            mailintent.putExtra(Intent.EXTRA_TEXT, strBody);

            mActivity.startActivity(mailintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getMarketUrl() {
        return "market://details?id=" + getPackageName();
    }

    /**
     * Posted through mHandler, so the market intent is started on that handler's thread rather
     * than the caller's.
     */
    public static void rateApp() {
        mHandler.post(new Runnable() {
            public void run() {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl())));
            }
        });
    }

    /**
     * Unlike openUrl, nothing is caught here, so a failure to parse or start the intent propagates
     * to the caller.
     */
    public static final void goUpdate(String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    /**
     * Codes returned by getAPNType, which also returns -1 before init and 0 when there is no
     * active network.
     */
    private static final int APN_TYPE_WIFI = 1;
    private static final int APN_TYPE_2G = 2;
    private static final int APN_TYPE_3G = 3;
    private static final int APN_TYPE_4G = 4;

    /**
     * Mobile subtypes are bucketed into three classes: LTE while not roaming is 4G, and the listed
     * UMTS/HSPA/EVDO-A/B/eHRPD family is 3G. Everything else is 2G, so roaming LTE, which is not
     * in the 3G list, ends up as 2G.
     */
    public static int getAPNType() {
        if (mActivity == null) {
            return -1;
        }
        ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info == null) {
            return 0;
        }
        // Stays 0 for an active network that is neither Wi-Fi nor mobile, such as ethernet.
        int nType = 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            nType = APN_TYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = info.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);

            // Roaming LTE or EVDO_0 connections are reported as the slower class
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                nType = APN_TYPE_4G;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                nType = APN_TYPE_3G;
            } else {
                nType = APN_TYPE_2G;
            }
        }
        return nType;
    }

    /**
     * Failures to parse the URL or to find an app for the view intent are printed and swallowed.
     */
    public static void openUrl(String url) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String getDeployPlatform() {
        return "googleplay";
    }

    /**
     * Returns the hex MD5 of the string's bytes in the platform default charset. BigInteger drops
     * leading zero nibbles, so the loop left-pads to 32 characters: a digest starting with byte
     * 0x0a prints as 31 characters before padding.
     */
    public static String getMd5(String text) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.reset();

        digest.update(text.getBytes());

        byte[] hash = digest.digest();

        BigInteger bigInt = new BigInteger(1, hash);
        String hashtext = bigInt.toString(16);

        while (hashtext.length() < 32) {
            hashtext = "0" + hashtext;
        }
        return hashtext;
    }

    /**
     * Returns the values of the array under key as strings. Malformed JSON, a missing or non-array
     * key, or an empty array all give an empty result; for the empty array, getString(0) throws
     * and routes it to the catch. Non-string elements are coerced, so [1,2] yields "1" and "2".
     */
    private static String[] getStringArrayFromJson(String key, String json) {
        JSONObject jsonObj = null;
        JSONArray array = null;
        String[] ret = new String[0];

        try {
            jsonObj = new JSONObject(json);
            array = jsonObj.getJSONArray(key);
            array.getString(0);

            String strs[] = new String[array.length()];
            for(int i=0; i < array.length(); i++){
                strs[i] = array.getString(i);
            }
            ret = strs;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void downloadRecommendImages(String uriJson) {
        String[] uriArray = getStringArrayFromJson("urls", uriJson);
        // An empty or unparsable list starts no download task.
        if (uriArray.length > 0)
            _downloadRecommendImages(uriArray);
    }

    /**
     * Each call starts its own DownloadImageTask and passes all URLs to a single execute.
     */
    private static void _downloadRecommendImages(String[] uriArray) {
        new DownloadImageTask(mActivity, null).execute(uriArray);
    }

    /**
     * Only builds the path string "<files dir>/<fileName>"; the file need not exist.
     */
    public static String getFilePath(Activity context, String fileName) {
        return context.getFilesDir() + "/" + fileName;
    }

    /**
     * Pairs IDs and URLs by index and stops at the shorter array, so three IDs with two URLs check
     * only the first two. A URL counts as downloaded when "<files dir>/<md5 of URL>.png" exists,
     * and then its ID goes to the first list; otherwise the URL goes to the second. Results are
     * appended, so callers pass fresh lists.
     */
    public static void _getDownloadedRecommendImageIds(
            int[] imageIds,
            String[] uriArray,
            ArrayList<Integer> downloadedImageIdsList,
            ArrayList<String> leftDownloadingUrlsList) {

        int cnt = Math.min(imageIds.length, uriArray.length);

        for (int i = 0; i < cnt; i++) {
            String filenameKey = NativeUtilManager.getMd5(uriArray[i]);
            String path = getFilePath(mActivity, filenameKey) + ".png";

            if (new File(path).exists()) {
                downloadedImageIdsList.add(imageIds[i]);
            } else {
                leftDownloadingUrlsList.add(uriArray[i]);
            }
        }
    }

    /**
     * Returns {"imageIds":[...]} holding the IDs whose image file is already on disk, and queues
     * the rest for download on the UI thread without waiting. For example, IDs ["4","9"] with only
     * the first URL's file present return {"imageIds":[4]} and download the second URL. A
     * non-numeric ID makes Integer.parseInt throw NumberFormatException out of this method.
     */
    public static String getDownloadedRecommendImageIds(
            String imageIdsJson,
            String imageUrlsJson) {

        String[] idStringArray = getStringArrayFromJson("imageIds", imageIdsJson);
        String[] imageUrlsArray = getStringArrayFromJson("imageUrls", imageUrlsJson);

        int imageIdsArray[] = new int[idStringArray.length];
        int i = 0;
        for (String idStr : idStringArray) {
            imageIdsArray[i++] = Integer.parseInt(idStr);
        }

        ArrayList<Integer> downloadedImageIdsList = new ArrayList<Integer>();
        ArrayList<String> leftDownloadingUrlsList = new ArrayList<String>();

        _getDownloadedRecommendImageIds(
                imageIdsArray,
                imageUrlsArray,
                downloadedImageIdsList,
                leftDownloadingUrlsList
        );

        String[] imageUrlsToBeDownloaded = new String[leftDownloadingUrlsList.size()];
        for (int j = 0; j < leftDownloadingUrlsList.size(); j++) {
            imageUrlsToBeDownloaded[j] = leftDownloadingUrlsList.get(j);
        }

        // Runs even when nothing is missing, in which case the task is started with no URLs.
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                _downloadRecommendImages(imageUrlsToBeDownloaded);
            }
        });

        int[] downloadedImageIds = new int[downloadedImageIdsList.size()];
        for (int j = 0; j < downloadedImageIdsList.size(); j++) {
            downloadedImageIds[j] = downloadedImageIdsList.get(j);
        }

        return intArray2Json(downloadedImageIds);
    }

    /**
     * Arrays.toString produces text such as "[4, 9]", which JSONArray parses back into numbers; an
     * empty array gives "[]" and so {"imageIds":[]}.
     */
    private static String intArray2Json(int ids[]) {
        String array = Arrays.toString(ids);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imageIds", new JSONArray(array));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * True for an active network that is connected or still connecting; needs init.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }
}
