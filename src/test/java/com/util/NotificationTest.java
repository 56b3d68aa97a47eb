/*
 * Robolectric tests cover NotificationManager scheduling. Calls between beginScheduleNotification
 * and endScheduleNotification become RTC_WAKEUP alarms whose PendingIntents carry extras for
 * AlarmReceiver. onReceive posts a notification whose content intent relaunches SolitaireJS with
 * the notification and launch times. getLaunchNotification then returns these as JSON, and
 * resuming the activity clears notifications and alarms. AlarmHelper.cancelAll is checked against
 * a preferences file of keys.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.manager.NativeUtilManager;
import com.manager.NotificationManager;
import com.me2zen.solitaire.lite.R;

import net.brilano.Launched;
import net.brilano.SolitaireJS;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public Launched app = new Launched();

    private AlarmManager alarms() {
        return (AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE);
    }

    private android.app.NotificationManager notifications() {
        return (android.app.NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent alarmIntent(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void scheduledNotificationsBecomeAlarmsAndResumeClearsThem() {
        long now = System.currentTimeMillis();
        NotificationManager.beginScheduleNotification();
        NotificationManager.addNotification(1, 60, "Title", "Text");
        NotificationManager.addRepeatNotification(2, 120, "Daily", "Come back", 86400);
        NotificationManager.endScheduleNotification();

        List<ScheduledAlarm> scheduled = shadowOf(alarms()).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // Alarms come back in no fixed order, so they are told apart by interval: the one-shot
        // alarm has 0.
        ScheduledAlarm once = scheduled.get(0).getIntervalMs() == 0 ? scheduled.get(0) : scheduled.get(1);
        ScheduledAlarm daily = once == scheduled.get(0) ? scheduled.get(1) : scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, once.getType());
        // A 60 s delay means a trigger at now + 60000 ms, with 2 s of slack for the time the
        // scheduling takes.
        assertEquals(now + 60000, once.getTriggerAtMs(), 2000);
        assertEquals(now + 120000, daily.getTriggerAtMs(), 2000);
        // The repeat of 86400 s is stored as 86400000 ms.
        assertEquals(86400000L, daily.getIntervalMs());
        // one request code an id; Robolectric keeps the one Intent that unScheduleNotification gives
        // all its PendingIntents, so their extras are read on one alarm at a time (next test)
        assertEquals(1001, shadowOf(once.operation).getRequestCode());
        // The request code is 1000 plus the id, so id 1 gives 1001 and id 2 gives 1002.
        assertEquals(1002, shadowOf(daily.operation).getRequestCode());
        Intent intent = alarmIntent(daily);
        assertEquals("Daily", intent.getStringExtra(AlarmReceiver.TITLE));
        assertEquals("2", intent.getStringExtra(AlarmReceiver.NOTIFICATION_ID));

        // Delivering the alarm intent by hand posts one notification. A pause and resume then
        // removes it together with every scheduled alarm.
        new AlarmReceiver().onReceive(app.activity, intent);
        assertEquals(1, shadowOf(notifications()).size());
        app.controller.pause().resume();
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void alarmAtItsTimePostsANotificationThatRelaunchesTheApp() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (15 - utcHour + 24) % 24; // an afternoon hour, where a 12-hour clock would differ
        // For example, at 09 UTC the offset is (15 - 9 + 24) % 24 = 6, so UTC+6 and a local hour
        // of 15. At 20 UTC it is 19, which becomes -5, again hour 15.
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "Afternoon"));
        try {
            NotificationManager.beginScheduleNotification();
            NotificationManager.addNotification(3, 0, "Title", "Text");
            NotificationManager.endScheduleNotification();
            // With a delay of 0, the alarm is due right away, so delivering it at once must post
            // notification 3.
            Intent alarm = alarmIntent(shadowOf(alarms()).getNextScheduledAlarm());
            assertEquals(R.drawable.notify_icon, alarm.getIntExtra(AlarmReceiver.NOTIFY_ICON, 0));
            assertEquals("3", alarm.getStringExtra(AlarmReceiver.NOTIFICATION_ID));
            new AlarmReceiver().onReceive(app.activity, alarm);

            Notification notification = shadowOf(notifications()).getNotification(3);
            assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(R.drawable.notify_icon, notification.getSmallIcon().getResId());
            Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SolitaireJS.class.getName(), launch.getComponent().getClassName());
            String time = launch.getStringExtra("extra_notificationTime");
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH").format(new Date()), time.substring(0, 13));
            // Characters 11 to 13 are the hour, and a value of 13 or more shows a 24-hour clock,
            // where a 12-hour one would give 03.
            assertTrue(time.substring(11, 13).compareTo("13") >= 0);

            app.controller.pause().stop().destroy();
            // Relaunching with the notification's own intent makes the launch count as coming from
            // it, so both managers must return the same JSON.
            app.launch(launch);
            String json = "{\"tid\":\"3\",\"notificationTime\":\"" + time + "\",\"launchTime\":\""
                    + launch.getStringExtra("extra_launchTime") + "\",\"isLaunchFromThis\":\"true\"}";
            assertEquals(json, NotificationManager.getLaunchNotification());
            assertEquals(json, NativeUtilManager.getLaunchNotification());
        } finally {
            // Restores the default zone, so tests that run later see the usual one.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lateOrMalformedAlarmsPostNothing() {
        Calendar now = Calendar.getInstance();
        // The extras give a time 2 hours and 30 minutes away from now, so this alarm counts as
        // late.
        Intent late = new Intent(app.activity, AlarmReceiver.class)
                .putExtra(AlarmReceiver.NOTIFICATION_ID, "4")
                .putExtra(AlarmReceiver.HOUR_OF_DAY, (now.get(Calendar.HOUR_OF_DAY) + 2) % 24)
                .putExtra(AlarmReceiver.MINUTE, (now.get(Calendar.MINUTE) + 30) % 60);
        new AlarmReceiver().onReceive(app.activity, late);
        // This one is on time, but its id "four" is not a number.
        Intent malformed = new Intent(app.activity, AlarmReceiver.class)
                .putExtra(AlarmReceiver.NOTIFICATION_ID, "four")
                .putExtra(AlarmReceiver.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
                .putExtra(AlarmReceiver.MINUTE, now.get(Calendar.MINUTE));
        new AlarmReceiver().onReceive(app.activity, malformed);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void cancelAllCancelsTheAlarmOfEachKey() {
        NotificationManager.beginScheduleNotification();
        NotificationManager.addNotification(7, 60, "Title", "Text");
        NotificationManager.endScheduleNotification();
        android.content.SharedPreferences prefs = app.activity.getSharedPreferences("alarms", Context.MODE_PRIVATE);
        // Adds a key named after id 7. cancelAll cancels the alarm for each key and must report
        // true, after which no alarm remains.
        prefs.edit().putString("7", "").commit();
        assertTrue(new AlarmHelper(app.activity).cancelAll(prefs));
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }
}
