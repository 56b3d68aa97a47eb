/*
 * Builds a 320x50 Admob AdView with this object as its listener, starts loading it at
 * construction, and replays a bounce-in animation on it every 120 seconds. The show hooks add the
 * view to the activity content with layout params sized from the decor view, then make it visible.
 * The hide hooks make it GONE and detach it from its parent. mBannerAdShowing stops a repeated
 * show from adding the view twice. Load results arrive in onAdLoaded and onAdFailedToLoad, which
 * pass them to the base state machine.
 */
package com.ad.AdChannelBannerItems;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.manager.NativeSDKManager;
import com.util.NativeLog;

import java.util.HashMap;
import java.util.Map;

public class AdChannelBannerItemAdmob extends AdChannelBannerItem {
    private String TAG = "newAds AdChannelBannerItemAdmob";

    /**
     * Indexed by error code 0 to 3. Codes outside that range map to "unknown error".
     */
    private String[] mErrorDesc = new String[] {"ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR", "ERROR_CODE_NO_FILL"};

    private AdView mBannerView = null;
    /**
     * Seconds. It is multiplied by 1000 to get the millisecond delay.
     */
    private static int mAdAnimInterval = 120; //s
    /**
     * The next animation cycle stops this running animation before it starts another.
     */
    private YoYo.YoYoString mAnimationRope = null;

    private Runnable mAnimTask = null;
    private Activity mActivity = null;

    /**
     * Kept apart from the base state. It stops addContentView from being called twice.
     */
    private boolean mBannerAdShowing = false;
    /**
     * Only the value 1 selects top gravity with a positive banner height.
     */
    private int mBannerPos = 0;

    public static Map<Class<? extends MediationAdapter>, Bundle>
            networkExtrasBundleMap = new HashMap<Class<? extends MediationAdapter>, Bundle>();

    /**
     * Loading begins here through the cache call, so the state is LOADING and the first load makes
     * the banner ready.
     */
    public AdChannelBannerItemAdmob(Activity activity,String strChannelName, String strUnitId) {
        super(strChannelName, strUnitId);

        this.mActivity = activity;

        mBannerView = new AdView(activity);
        mBannerView.setAdListener(this);
        // The size is in dp. setPosition converts its height to pixels for the activity.
        mBannerView.setAdSize(new AdSize(320, 50));
        mBannerView.setAdUnitId(strUnitId);
        mBannerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        // The listener and unit id must already be set, because load callbacks go to this object.
        cacheAdBannerInterface();

        // The task reschedules itself at the end of each run, so the bounce repeats every 120
        // seconds after a first 120-second delay.
        mAnimTask = new Runnable() {
            @Override
            public void run() {
                if (mAnimationRope != null) {
                    mAnimationRope.stop(true);
                }

                mAnimationRope = YoYo.with(Techniques.BounceInLeft)
                        .duration(1000).playOn(mBannerView);

                NativeSDKManager.AsyncRunOnUiThreadDelayed(mAnimTask, mAdAnimInterval*1000);
            }
        };

        NativeSDKManager.AsyncRunOnUiThreadDelayed(mAnimTask, mAdAnimInterval*1000);
    }

    public void loadBannerAd() {
        // The request is built on the caller's thread. Only the loadAd call is posted to the UI
        // thread.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        try {
            NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerView.loadAd(adRequest);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Rect getDisplaySize() {
        // The decor view reports 0x0 until the window has been laid out, so a banner placed
        // earlier gets zero width.
        int width = this.mActivity.getWindow().getDecorView().getWidth();
        int height = this.mActivity.getWindow().getDecorView().getHeight();
        return new Rect(0, 0, width, height);
    }

    @Override
    public boolean cacheAdBannerImp() {
        // Returns true at once. The load outcome arrives later through the listener callbacks.
        loadBannerAd();
        return true;
    }

    private void setPosition(boolean isLandscape) {
        // Added on every show. The hide hooks never clear this flag.
        this.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Rect ds = getDisplaySize();
        int dw = ds.width();
        int dh = ds.height();
        // When the requested orientation differs from the decor shape, width and height swap: a
        // landscape request on a 1080x1920 decor gives dsw 1920 and dsh 1080.
        int dsw = (isLandscape && dw < dh) || (!isLandscape && dw > dh) ? dh : dw;
        int dsh = (isLandscape && dw < dh) || (!isLandscape && dw > dh) ? dw : dh;

        // Default bottom placement: with dsh 1080 and a banner 150 px tall (50 dp at density 3),
        // ph = 2*1080 - 150 = 2010.
        int ph = dsh * 2 - mBannerView.getAdSize().getHeightInPixels(this.mActivity);

        if(getIsTop()) {
            // Top banners replace that height with its negative, for example -150.
            ph = -mBannerView.getAdSize().getHeightInPixels(this.mActivity);
            NativeLog.print(TAG, "mBannerView.height:" + ph);
        }

        if (mBannerPos == 1) {
            // Position 1 overrides both cases with the positive banner height.
            ph = mBannerView.getAdSize().getHeightInPixels(this.mActivity);
        }

        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(dsw, ph);

        if (mBannerPos == 1) {
            contentParam.gravity = Gravity.TOP;
        } else {
            contentParam.gravity = Gravity.BOTTOM;
        }

        try {
            // Errors while adding the view are printed and swallowed, so the show hooks still
            // return true.
            this.mActivity.addContentView(this.mBannerView, contentParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean showAdBannerImp(boolean isLandscape) {
        // A show while already attached returns true without adding the view again.
        if (mBannerAdShowing){
            return true;
        }

        mBannerAdShowing = true;

        NativeLog.print(TAG, "[" + this.getUnitId() + "] the banner ad will be shown");

        this.setPosition(isLandscape);

        // 设置显示状态
        this.mBannerView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean showAdBannerAtTopImp() {
        if (mBannerAdShowing) {
            return true;
        }

        mBannerAdShowing = true;

        // Set before setPosition so that its getIsTop branch chooses the negative height. It also
        // routes hiding to hideBannerAtTopInterface.
        setIsTop(true);

        NativeLog.print(TAG, "[" + this.getUnitId() + "] the banner ad will be shown");

        // Top placement always asks setPosition for a portrait layout.
        this.setPosition(false);

        // 设置显示状态
        this.mBannerView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean hideAdBannerImp() {
        // Clearing the flag lets the next show attach the view again.
        mBannerAdShowing = false;

        hideBannerImplementation();

        return true;
    }

    private void hideBannerImplementation() {
        // 设置隐藏状态
        this.mBannerView.setVisibility(View.GONE);

        // The view is detached because Android throws IllegalStateException when a view that
        // already has a parent is added again.
        ViewGroup rootViewGroup = (ViewGroup)this.mBannerView.getParent();
        if (rootViewGroup != null) {
            rootViewGroup.removeView(this.mBannerView);
        }
    }

    @Override
    public boolean hideBannerAtTopImp() {
        mBannerAdShowing = false;

        hideBannerImplementation();

        return true;
    }

    @Override
    public void onAdLoaded() {
        NativeLog.print(TAG, this.getChannelName() + ": [" + this.getUnitId() + "] [onAdLoaded] isLoaded: ");
        // The base class moves LOADING to READY.
        super.adDidLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String strErrorMsg = "unknown error";

        // For example, code 3 gives "ERROR_CODE_NO_FILL", while -1 or 4 give "unknown error".
        if (errorCode >= 0 && errorCode < this.mErrorDesc.length) {
            strErrorMsg = this.mErrorDesc[errorCode];
        }

        // The base class resets to INITIAL, so a later cache call can retry.
        super.adLoadFailed(strErrorMsg);
    }
}
