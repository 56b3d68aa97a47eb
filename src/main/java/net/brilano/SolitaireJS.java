/*
 * Hosts the Cocos2d-x game as an Android activity: it lays a full-screen launch image over the GL
 * view until removeLaunchImage hides it, and it forwards lifecycle callbacks to NativeSDKManager
 * and the CAAgent analytics. onCreate must run first on the task-root instance, because it fills
 * the static context, activity and handler fields that the static methods rely on. On first
 * creation it also starts the SDK with a list of tracking providers and passes on any notification
 * data carried by the launch intent. Orientation changes reach the script side only between
 * startOrientationTrigger and endOrientationTrigger, and only while the app is not paused; they
 * are sent as JS calls posted to the GL thread.
 */
package net.brilano;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cocos.analytics.CAAgent;
import com.google.android.gms.ads.MobileAds;
import com.manager.NativeSDKManager;
import com.manager.NotificationManager;
import com.me2zen.solitaire.lite.R;
import com.evtelin.AdjustTrackingProvider;
import com.evtelin.ITrackingProvider;
import com.util.AlarmHelper;
import com.util.GameListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SolitaireJS extends Cocos2dxActivity implements GameListener {
    private static final String TAG = "AppActivity";

    /**
     * These statics are assigned only in onCreate of a task-root instance, so the static methods
     * below dereference them without checks and must not run before that.
     */
    private static Context mContext;
    private static SolitaireJS mActivity;
    private static ImageView mWelcome;
    protected static Handler mUIHandler;

    /**
     * Being static, this flag outlives a recreated activity within the same process, so the guard
     * in onCreate can skip SDK setup for a restored instance.
     */
    private static boolean isInitialized = false;

    protected ImageView createLaunchImage() {
        mWelcome = new ImageView(mContext);
        mWelcome.setBackgroundColor(Color.WHITE);
        mWelcome.setImageResource(R.drawable.logo);
        mWelcome.setScaleType(ImageView.ScaleType.CENTER);
        return mWelcome;
    }

    /**
     * The hiding is posted through the main-thread handler, so this can be called from another
     * thread such as the GL or script thread.
     */
    public static void removeLaunchImage() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWelcome != null)
                    mWelcome.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both flags gate orientationTrigger. isAppPaused is set at the start of onPause and cleared
     * at the end of onResume.
     */
    private static boolean canOrientationTrigger = false;
    private static boolean isAppPaused = false;

    /**
     * True only for landscape; portrait and undefined orientations both give false.
     */
    public static boolean getOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void startOrientationTrigger() {
        // Orientation events and script evaluation are switched on together, and
        // endOrientationTrigger switches both off.
        canOrientationTrigger = true;
        NativeSDKManager.setCanEvalString(true);

    }

    public static void endOrientationTrigger() {
        canOrientationTrigger = false;
        NativeSDKManager.setCanEvalString(false);

    }

    /**
     * For example, a rotation to landscape while enabled and resumed sends changeOrientation(true)
     * to the script. An orientation that is neither landscape nor portrait sends nothing.
     */
    public static void orientationTrigger() {
        if(!canOrientationTrigger || isAppPaused) {
            return;
        }
        if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                NativeSDKManager.nativeEvalString("window.JsNativeBridge.changeOrientation(true)");
                }
            });
        } else if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                NativeSDKManager.nativeEvalString("window.JsNativeBridge.changeOrientation(false)");
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance launched on top of an existing task stops here, so the statics keep
        // pointing at the first instance, which onDestroy relies on.
        if (!isTaskRoot()) {
            return;
        }
        mContext = this;
        mActivity = this;
        Log.i("Main Activity", "create main activity!");
        // This reads only the creating intent; onNewIntent just calls super, so extras on a later
        // intent are not passed on.
        setLaunchNotification();
        mUIHandler = new Handler();
        // The two ints are the window type and flags, both given FLAG_FULLSCREEN's value; width
        // and height keep their default, MATCH_PARENT, so the launch image covers the screen.
        this.addContentView(createLaunchImage(),
                new WindowManager.LayoutParams(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN));

        CAAgent.enableDebug(false);

        MobileAds.initialize(this, getManifestMetaDataString("com.google.android.gms.ads.APPLICATION_ID"));

        // A fresh launch (null bundle) always initializes. A restore initializes only if no
        // earlier instance in this process has finished setup.
        if (savedInstanceState == null || !isInitialized) {
            try {
                NativeSDKManager.init(this, this, R.drawable.notify_icon);
                NativeSDKManager.addTrackingProviders(CreateTrackingProviders());
                NativeSDKManager.onCreate(savedInstanceState);
                // This is set only after all three calls succeed, so an exception leaves it false
                // and the next creation retries.
                isInitialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 colour, no alpha, 16-bit depth, 8-bit stencil
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected  void onResume() {
        super.onResume();
        if(CAAgent.isInited())CAAgent.onResume(this);
        // Each return to the foreground cancels the scheduled notification through AlarmHelper.
        AlarmHelper helper = new AlarmHelper(this);
        helper.unScheduleNotification();
        NativeSDKManager.onResume();
        isAppPaused = false;
    }

    @Override
    protected  void onPause() {
        // This is set before super.onPause, so a configuration change arriving during pausing no
        // longer reaches the script.
        isAppPaused = true;
        super.onPause();
        if(CAAgent.isInited())CAAgent.onPause(this);
        NativeSDKManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // An instance that returned early from onCreate set nothing up, so it leaves evaluation and
        // the shared SDK to the live task-root instance.
        if (mActivity != this) {
            super.onDestroy();
            return;
        }
        // Evaluation is disabled before teardown begins, so orientation events cannot reach the
        // script while the engine is shutting down.
        NativeSDKManager.setCanEvalString(false);
        super.onDestroy();
        if(CAAgent.isInited())CAAgent.onDestroy();
        NativeSDKManager.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NativeSDKManager.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards every configuration change, but orientationTrigger itself filters out calls
        // when disabled or paused.
        orientationTrigger();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NativeSDKManager.onStart();
    }

    @Override
    public void runOnJavaThread(Runnable runnable) {
        // Runs the GameListener callback on the thread that created mUIHandler in onCreate, which
        // is the main thread.
        mUIHandler.post(runnable);
    }

    /**
     * Returns null if the package lookup fails or the metaData bundle is absent (the
     * NullPointerException path); a missing key also yields null.
     */
    private String getManifestMetaDataString(String metaDataKey) {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString(metaDataKey);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return null;
    }


    /**
     * The result is never null; it is empty when no provider could be created.
     */
    private List<ITrackingProvider> CreateTrackingProviders() {
        List<ITrackingProvider> providers = new ArrayList<ITrackingProvider>();

        ITrackingProvider adjustProvider = TryCreateAdjustTrackingProvider();
        if (adjustProvider != null) {
            providers.add(adjustProvider);
        }

        return providers;
    }

    /**
     * The manifest token is used only as a gate: if it is missing or empty, or anything throws, no
     * provider is made and null is returned. The event map itself is passed to
     * AdjustTrackingProvider.
     */
    private ITrackingProvider TryCreateAdjustTrackingProvider() {
        try {
            String token = getManifestMetaDataString("AdjustAppToken");
            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("new_register", "2rppcd");
            eventMap.put("login_2nd_day", "t93pcx");
            eventMap.put("login_7th_day", "6j4urw");
            eventMap.put("login_14th_day", "52e3bl");
            eventMap.put("login_30th_day", "9o8r2k");
            eventMap.put("play_8th_rounds", "bc7pi9");

            if (token != null && token.length() != 0) {
                return new AdjustTrackingProvider(this, eventMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setLaunchNotification() {
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            Bundle bundle = launchIntent.getExtras();
            if (bundle != null) {
                String tid = bundle.getString("extra_tid");
                String notificationTime = bundle.getString("extra_notificationTime");
                String launchTime = bundle.getString("extra_launchTime");
                String isLaunchFromThis = bundle.getString("extra_isLaunchFromThis");
                // All four extras must be present to build the JSON. For example, tid "5" with the
                // other three set produces
                // {"tid":"5","notificationTime":...,"isLaunchFromThis":...}.
                if (tid != null && notificationTime != null && launchTime != null &&
                        isLaunchFromThis != null) {
                    // keys or values cannot contain double quotes
                    String jsonString = "{" + "\"tid\":" + "\"" + tid + "\",";
                    jsonString +=  ("\"notificationTime\":" + "\"" + notificationTime + "\",");
                    jsonString +=  ("\"launchTime\":" + "\"" + launchTime + "\",");
                    jsonString +=  ("\"isLaunchFromThis\":" + "\"" + isLaunchFromThis + "\"}");
                    NotificationManager.setLaunchNotification(jsonString);
                } else {
                    // An empty string marks a launch whose extras lack notification data, as
                    // opposed to the null-extras and null-intent branches, which only log and
                    // never call setLaunchNotification.
                    NotificationManager.setLaunchNotification("");
                }
            } else {
                Log.e(TAG, "extras is null");
            }
        } else {
            Log.e(TAG, "intent is null");
        }
    }
}
