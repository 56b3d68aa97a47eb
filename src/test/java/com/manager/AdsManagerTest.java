/*
 * Robolectric tests drive the static AdsManager entry points for interstitial, rewarded-video and
 * banner units: init, load, show, hide, reset and lifecycle. Each result is checked either through
 * the callback scripts recorded by the Launched rule or through the views under the activity's
 * content. Most tests follow the order init, load, flush, then show, and they compare the ordered
 * list of callbacks that JS received for one unit. AdsManager keeps static state that outlives a
 * test, so the setup resets it before each test. The offline case clears the active network on the
 * ConnectivityManager shadow.
 */
package com.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.ad.AdChannelBannerItems.AdChannelBannerItem;
import com.ad.AdChannelItems.AdChannelItem;
import com.ad.ChannelItemFactory;
import com.google.android.gms.ads.AdView;

import net.brilano.Launched;
import net.brilano.SolitaireJS;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    @Rule
    public Launched app = new Launched();

    @Before
    public void startEvaluation() {
        SolitaireJS.startOrientationTrigger();
        // items of earlier tests stay registered: none of them may be ready
        AdsManager.resetAdState();
        AdsManager.resetAdRVState();
    }

    /** "callbackName:extraInfo" of each callBackFromAdNative that reached JS for the unit. */
    private static List<String> callbacks(String unitId) throws Exception {
        // The result keeps the order of Launched.scripts(), so assertions check both which
        // callbacks fired and in what sequence.
        List<String> callbacks = new ArrayList<String>();
        String prefix = "window.callBackFromAdNative(\"";
        for (String script : Launched.scripts()) {
            if (script.startsWith(prefix)) {
                // The substring drops the prefix and the last two characters, the closing quote
                // and parenthesis, and then undoes the escaping: {\"unitId\":\"u\"} becomes
                // {"unitId":"u"}. The \" replacement runs before the \\ one.
                String json = script.substring(prefix.length(), script.length() - 2)
                        .replace("\\\"", "\"").replace("\\\\", "\\");
                JSONObject message = new JSONObject(json);
                if (message.getString("unitId").equals(unitId)) {
                    String extra = message.optString("extraInfo");
                    // optString gives "" when extraInfo is absent, and then no colon is added, so
                    // the entries read "adDidLoaded" or "adLoadFailed:ERROR_CODE_NETWORK_ERROR".
                    callbacks.add(message.getString("callbackName") + (extra.isEmpty() ? "" : ":" + extra));
                }
            }
        }
        return callbacks;
    }

    /**
     * A null active network makes the device look offline to any code that asks
     * ConnectivityManager, so each SDK's load should fail with its own network error.
     */
    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void interstitialsOfEachNetworkLoadShowCloseAndLoadAgain() throws Exception {
        for (String network : Arrays.asList("admob", "applovin", "facebook")) {
            String unit = network + "-interstitial";
            AdsManager.initAdChannelAdpter(network, unit, "");
            AdsManager.loadAdAdpter(unit);
            AdsManager.showAdAdpter(unit); // not ready yet: nothing is shown
            // The flush lets the load finish, so the second show finds a ready item and yields
            // adShowSucceed followed by adClose.
            Launched.flush();
            AdsManager.showAdAdpter(unit);
            Launched.flush();
            // Loading again after the close must report a second adDidLoaded, which shows that a
            // unit can be reloaded once its ad has closed.
            AdsManager.loadAdAdpter(unit);
            assertEquals(network, Arrays.asList("adDidLoaded", "adShowSucceed", "adClose", "adDidLoaded"),
                    callbacks(unit));
        }
    }

    @Test
    public void showOfAnUnknownUnitShowsAReadyItem() throws Exception {
        AdsManager.initAdChannelAdpter("admob", "ready-unit", "");
        AdsManager.loadAdAdpter("ready-unit");
        Launched.flush();
        // The unit was never initialised, yet the show is expected to use the one ready item, and
        // all three callbacks are reported under ready-unit.
        AdsManager.showAdAdpter("unknown-unit");
        assertEquals(Arrays.asList("adDidLoaded", "adShowSucceed", "adClose"), callbacks("ready-unit"));
    }

    @Test
    public void offlineLoadsReportEachSdksErrorAndCanBeRetried() throws Exception {
        goOffline();
        AdsManager.initAdChannelAdpter("admob", "offline-admob", "");
        AdsManager.initAdChannelAdpter("applovin", "offline-applovin", "");
        AdsManager.initAdChannelAdpter("facebook", "offline-facebook", "");
        AdsManager.initAdRvAdpter("admob", "offline-rv", "");
        for (String unit : Arrays.asList("offline-admob", "offline-applovin", "offline-facebook")) {
            AdsManager.loadAdAdpter(unit);
        }
        AdsManager.loadAdRvAdpter("offline-rv");
        Launched.flush();
        // The retry is accepted and fails again, which gives the two identical admob entries
        // asserted below.
        AdsManager.loadAdAdpter("offline-admob");
        assertEquals(Arrays.asList("adLoadFailed:ERROR_CODE_NETWORK_ERROR", "adLoadFailed:ERROR_CODE_NETWORK_ERROR"),
                callbacks("offline-admob"));
        // Each SDK's own failure text is passed to JS unchanged as extraInfo, while the
        // rewarded-video failure carries only a code.
        assertEquals(Arrays.asList("adLoadFailed:error code: -1"), callbacks("offline-applovin"));
        assertEquals(Arrays.asList("adLoadFailed:No network connection"), callbacks("offline-facebook"));
        assertEquals(Arrays.asList("adRvLoadFailed:2"), callbacks("offline-rv"));
    }

    @Test
    public void unknownNetworksAndEmptyUnitsDoNothing() throws Exception {
        // Each init pairs a unit kind with a network that this test expects to be rejected for it
        // (unity interstitial, applovin rewarded video, facebook banner), or it gives an empty
        // unit id.
        AdsManager.initAdChannelAdpter("unity", "unity-unit", "");
        AdsManager.initAdRvAdpter("applovin", "applovin-rv", "");
        AdsManager.initAdBannerAdpter("facebook", "facebook-banner", "");
        AdsManager.initAdChannelAdpter("admob", "", "");
        Launched.flush();
        AdsManager.loadAdAdpter("unity-unit");
        AdsManager.loadAdRvAdpter("applovin-rv");
        AdsManager.loadAdBannerAdpter("facebook-banner");
        AdsManager.loadAdAdpter("");
        // Not a single script may reach JS, not even a load failure.
        assertEquals(Collections.emptyList(), Launched.scripts());
    }

    @Test
    public void resetMakesLoadedItemsUnready() throws Exception {
        AdsManager.initAdChannelAdpter("facebook", "reset-unit", "");
        AdsManager.initAdRvAdpter("facebook", "reset-rv", "");
        AdsManager.loadAdAdpter("reset-unit");
        AdsManager.loadAdRvAdpter("reset-rv");
        Launched.flush();
        // The resets come after the loads have completed, so the shows that follow find nothing
        // ready and only the load callbacks remain.
        AdsManager.resetAdStateAdpter();
        AdsManager.resetAdRVStateAdpter();
        AdsManager.showAdAdpter("reset-unit");
        AdsManager.showAdRvAdpter("reset-rv");
        assertEquals(Arrays.asList("adDidLoaded"), callbacks("reset-unit"));
        assertEquals(Arrays.asList("adRvDidLoaded"), callbacks("reset-rv"));
    }

    /**
     * Only direct children of android.R.id.content are scanned, and the first AdView is returned.
     * Null means no banner is attached.
     */
    private AdView banner() {
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerIsPutOnScreenTakenOffAndBounces() throws Exception {
        AdsManager.initAdBannerAdpter("admob", "banner", "");
        Launched.flush();
        AdsManager.loadAdBannerAdpter("banner");
        Launched.flush();
        AdsManager.showAdBannerAdpter("banner", false);
        Launched.flush();
        AdView banner = banner();
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing a banner sends no callback of its own, so the load callback is the only entry.
        assertEquals(Arrays.asList("adDidLoaded"), callbacks("banner"));

        long created = SystemClock.uptimeMillis();
        // Idling for 119 s stops just short of the bounce, so translationX must still be 0.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals(0f, banner.getTranslationX(), 0f);
        // Stepping one task at a time stops at the first task that moves the banner. The cap of
        // 100 ends the loop if nothing moves.
        for (int i = 0; i < 100 && banner.getTranslationX() == 0f; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
        // the bounce starts off screen, 120 s after the banner was made
        assertEquals(-banner.getWidth(), banner.getTranslationX(), 0f);
        // Integer division means the elapsed time lies between 120000 and 120999 ms.
        assertEquals(120, (SystemClock.uptimeMillis() - created) / 1000);

        // Hiding removes the AdView from the content view, not just its visibility, so banner()
        // then returns null.
        AdsManager.hideBannerAdpter("banner");
        Launched.flush();
        assertNull(banner());
    }

    @Test
    public void topBannerIsShownAndHiddenOnlyAsTop() throws Exception {
        AdsManager.initAdBannerAdpter("admob", "top-banner", "");
        Launched.flush();
        AdsManager.loadAdBannerAdpter("top-banner");
        Launched.flush();
        AdsManager.showAdBannerAtTopAdpter("top-banner");
        Launched.flush();
        assertNotNull(banner());
        // A banner shown at the top ignores the plain hide and stays attached. Only
        // hideBannerAtTopAdpter removes it.
        AdsManager.hideBannerAdpter("top-banner");
        Launched.flush();
        assertNotNull(banner());
        AdsManager.hideBannerAtTopAdpter("top-banner");
        Launched.flush();
        assertNull(banner());
    }

    @Test
    public void showsOfReadyItemsReportSuccess() {
        // The items come straight from ChannelItemFactory, bypassing AdsManager, so that the
        // boolean results of their show methods can be checked directly.
        AdChannelBannerItem bottom = ChannelItemFactory.createChannelBannerItem(app.activity, "admob", "bottom");
        AdChannelBannerItem top = ChannelItemFactory.createChannelBannerItem(app.activity, "admob", "top");
        AdChannelItem applovin = ChannelItemFactory.createChannelItem(app.activity, "applovin", "applovin");
        bottom.cacheAdBannerInterface();
        top.cacheAdBannerInterface();
        applovin.cacheAdInterface();
        Launched.flush();
        assertTrue(bottom.showAdBannerInterface(false));
        assertTrue(top.showAdBannerAtTopInterface());
        assertTrue(applovin.showAdInterface());
    }

    @Test
    public void rewardedVideosOfEachNetworkLoadShowCompleteAndClose() throws Exception {
        // Only admob and facebook are used here, since applovin is one of the rewarded-video
        // networks expected to do nothing.
        for (String network : Arrays.asList("admob", "facebook")) {
            String unit = network + "-rv";
            AdsManager.initAdRvAdpter(network, unit, "");
            AdsManager.loadAdRvAdpter(unit);
            Launched.flush();
            // Completion and close are expected right after the show, with no flush in between.
            AdsManager.showAdRvAdpter(unit);
            assertEquals(network, Arrays.asList("adRvDidLoaded", "adRvShowSucceed", "adRvCompleted", "adRvClose"),
                    callbacks(unit));
        }
    }

    @Test
    public void lifecycleReachesTheRewardedVideoItems() throws Exception {
        AdsManager.initAdRvAdpter("admob", "lifecycle-rv", "");
        AdsManager.loadAdRvAdpter("lifecycle-rv");
        Launched.flush();
        // Pause and resume are passed on to the loaded rewarded-video item, which logs them under
        // the RewardedVideoAd tag.
        AdsManager.onPause();
        AdsManager.onResume();
        assertEquals(Arrays.asList("pause", "resume"), Launched.messages("RewardedVideoAd"));
        // After onDestory the loaded unit no longer shows, so only the load callback remains.
        AdsManager.onDestory();
        AdsManager.showAdRvAdpter("lifecycle-rv");
        assertEquals(Arrays.asList("adRvDidLoaded"), callbacks("lifecycle-rv"));
    }
}
