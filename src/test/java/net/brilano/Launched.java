package net.brilano;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Launches SolitaireJS as the host would, and destroys it after the test. */
public class Launched extends ExternalResource {
    public ActivityController<SolitaireJS> controller;
    public SolitaireJS activity;

    @Override
    protected void before() {
        launch(new Intent());
    }

    public SolitaireJS launch(Intent intent) {
        ShadowLog.clear();
        controller = Robolectric.buildActivity(SolitaireJS.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    @Override
    protected void after() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        SolitaireJS.endOrientationTrigger();
    }

    /** Runs what is posted to the main looper and the engine thread until both are idle. */
    public static void flush() {
        for (int i = 0; i < 5; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** The scripts that reached the engine's bridge. */
    public static List<String> scripts() {
        flush();
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
