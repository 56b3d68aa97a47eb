package net.brilano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.manager.NativeUtilManager;
import com.manager.NotificationManager;
import com.manager.TrackingManager;
import com.me2zen.solitaire.lite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SolitaireJSTest {
    @Rule
    public Launched app = new Launched();

    /**
     * Takes the last child of the content frame, so the launch image must be the topmost view
     * there; the cast throws if some other view was added after it.
     */
    private ImageView launchImage() {
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        return (ImageView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchShowsLogoOnWhiteOverTheScreenAndRunsTheLifecycle() {
        ImageView image = launchImage();
        View content = app.activity.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());
        assertEquals(content.getWidth(), image.getWidth());
        assertEquals(content.getHeight(), image.getHeight());
        // Without this check, the two size checks above would also pass if the image and the
        // content were both zero by zero.
        assertTrue(content.getWidth() > 0);

        assertEquals(R.drawable.notify_icon, NotificationManager.getNotificationIconId());
        assertEquals("com.me2zen.solitaire.lite", NativeUtilManager.getAppPackageName());
        // sandbox: NativeLog is on, and the Adjust provider started
        assertEquals(Arrays.asList("Adjust created"), Launched.messages("AdjustTrackingProvider"));
        assertEquals(Arrays.asList("onCreate token=placeholder-app-token environment=sandbox appSecret=false",
                "onResume"), Launched.messages("Adjust"));

        // Only the pause step logs to the Adjust tag, so this check looks for "onPause" rather
        // than the whole list.
        app.controller.pause().stop().destroy();
        assertTrue(Launched.messages("Adjust").contains("onPause"));
    }

    @Test
    public void launchFromANotificationGivesItsJson() {
        // Destroys the rule's activity so only the relaunched one is live; launch() replaces
        // controller and activity, so after() cleans up the new one.
        app.controller.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolitaireJS.class)
                .putExtra("extra_tid", "3")
                .putExtra("extra_notificationTime", "2026-12-17 14:05:00")
                .putExtra("extra_launchTime", "2026-12-17 14:05:01")
                .putExtra("extra_isLaunchFromThis", "true");
        app.launch(intent);
        String json = "{\"tid\":\"3\",\"notificationTime\":\"2026-12-17 14:05:00\","
                + "\"launchTime\":\"2026-12-17 14:05:01\",\"isLaunchFromThis\":\"true\"}";
        assertEquals(json, NotificationManager.getLaunchNotification());
        assertEquals(json, NativeUtilManager.getLaunchNotification());

        app.controller.pause().stop().destroy();
        // With only "extra_tid" removed and the other three extras still set, the notification
        // JSON comes back as an empty string.
        intent.removeExtra("extra_tid");
        app.launch(intent);
        assertEquals("", NotificationManager.getLaunchNotification());
    }

    @Test
    public void removeLaunchImageHidesIt() {
        SolitaireJS.removeLaunchImage();
        // Runs any work that removeLaunchImage posted before the visibility is checked.
        Launched.flush();
        assertEquals(View.GONE, launchImage().getVisibility());
    }

    /**
     * Changes the device qualifiers and then sends the configuration change to the live activity,
     * as a real rotation would.
     */
    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        app.controller.configurationChange();
    }

    @Test
    public void orientationReachesJsOnlyBetweenStartAndEndAndWhileResumed() {
        assertEquals(false, SolitaireJS.getOrientation());
        rotate("+land");
        assertEquals(Collections.emptyList(), Launched.scripts());

        SolitaireJS.startOrientationTrigger();
        rotate("+port");
        rotate("+land");
        assertEquals(true, SolitaireJS.getOrientation());
        // Each rotation after the start sends one script: false for portrait and true for
        // landscape, in the order the rotations happened.
        assertEquals(Arrays.asList("window.JsNativeBridge.changeOrientation(false)",
                "window.JsNativeBridge.changeOrientation(true)"), Launched.scripts());

        app.controller.pause();
        rotate("+port");
        app.controller.resume();
        SolitaireJS.endOrientationTrigger();
        rotate("+land");
        // The count stays at 2 because neither the portrait rotation while paused nor the
        // landscape one after the end adds a script.
        assertEquals(2, Launched.scripts().size());
    }

    @Test
    public void aSecondInstanceOutsideTheTaskRootLeavesTheLiveOneRunning() {
        // The rule's after() calls endOrientationTrigger, so this start does not carry over into
        // the next test.
        SolitaireJS.startOrientationTrigger();
        ActivityController<SolitaireJS> second = Robolectric.buildActivity(SolitaireJS.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        app.controller.pause();
        second.setup().pause().stop();
        app.controller.resume();
        second.destroy();
        // Clears the logs from both launches, so the checks below see only the tracked event and
        // the rotation.
        ShadowLog.clear();
        TrackingManager.trackCommonEvent("new_register", "");
        rotate("+land");
        assertEquals(Arrays.asList("trackEvent token=2rppcd parameters={}"), Launched.messages("Adjust"));
        assertEquals(Arrays.asList("window.JsNativeBridge.changeOrientation(true)"), Launched.scripts());
    }
}
