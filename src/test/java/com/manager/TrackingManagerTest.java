/*
 * Robolectric tests check that TrackingManager forwards events and lifecycle calls to the Adjust
 * SDK through AdjustTrackingProvider. Both are observed through the log lines that
 * Launched.messages collects per tag. Each test clears ShadowLog first, so that only its own lines
 * are counted.
 */
package com.manager;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.evtelin.AdjustTrackingProvider;

import net.brilano.Launched;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingManagerTest {
    @Rule
    public Launched app = new Launched();

    private static List<String> adjust() {
        return Launched.messages(Adjust.TAG);
    }

    private static List<String> provider() {
        return Launched.messages(AdjustTrackingProvider.TAG);
    }

    @Test
    public void commonEventsReachAdjustWithTheirParameters() {
        ShadowLog.clear();
        // The parameter JSON becomes the parameters map. An empty string gives {}, and malformed
        // JSON such as "{score" sends nothing at all.
        TrackingManager.trackCommonEvent("new_register", "{\"score\":3}");
        TrackingManager.trackCommonEvent("login_2nd_day", "");
        TrackingManager.trackCommonEvent("new_register", "{score");
        assertEquals(Arrays.asList("trackEvent token=2rppcd parameters={score=3}",
                "trackEvent token=t93pcx parameters={}"), adjust());
    }

    @Test
    public void eventsWithoutATokenAreNotSent() {
        ShadowLog.clear();
        // None of these events has a token, so each one only logs a failure from the provider and
        // nothing reaches Adjust.
        TrackingManager.trackCommonEvent("play_9th_rounds", "");
        TrackingManager.trackEventLevel("12", "5");
        TrackingManager.trackEventLogin("facebook");
        TrackingManager.getInstance().onEventPurchase("coins", "tx1", 0.99f, "USD", "user", "udid");
        assertEquals(Collections.emptyList(), adjust());
        assertEquals(Arrays.asList("Failed to get event token for common event",
                "Failed to get event token for event: level12_achieved",
                "Failed to get event token for social_login",
                "Failed to get event token for Purchase"), provider());
    }

    @Test
    public void lifecycleReachesAdjustAndDestroyDropsTheProviders() {
        ShadowLog.clear();
        // Pause and resume are forwarded, while stop and destroy add no Adjust line.
        app.controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onResume", "onPause"), adjust());
        TrackingManager.trackCommonEvent("new_register", "");
        // The event after destroy adds nothing, so the count stays at the three lifecycle lines.
        assertEquals(3, adjust().size());
    }
}
