/*
 * Collects notification requests in a static list between beginScheduleNotification and
 * endScheduleNotification. Then it replaces all alarms through AlarmHelper with one per collected
 * record. Calls must follow the order begin, add, end: end cancels the existing schedule first and
 * clears the list afterwards, even when scheduling fails. It also holds the icon ID and a
 * launch-notification string for other classes to read.
 */
package com.manager;

import android.app.Activity;

import com.util.AlarmHelper;
import com.util.NativeLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationManager
{
	public static int mNotificationIconId;
	private static Activity mActivity = null;
	private static final String TAG = "NotificationManager";
	private static String mNotificationJson = "";
	
	/**
	 * Pending records, filled by the add calls and emptied by both begin and end.
	 */
	private static List<NotifyRec> mNotifyList = new ArrayList<NotifyRec>();

	public static void init(Activity activity, int notificationIconId) {
		mActivity = activity;
		mNotificationIconId = notificationIconId;
	}

	public static final void beginScheduleNotification() {
		mNotifyList.clear();
	}

	public static final void addNotification(int id, int seconds, String title, String text) {
		NativeLog.print(TAG, "addNotification");
		// A one-shot notification is a repeat notification with an interval of 0.
		addRepeatNotification(id, seconds, title, text, 0);
	}
	
	public static final void addRepeatNotification(int id, int seconds, String title, String text, int intervalSeconds) {
		NativeLog.print(TAG, "addRepeatNotification");
		NotifyRec rec= new NotifyRec();
		rec.id = id;
		rec.seconds = seconds;
		rec.title = title;
		rec.text = text;
		rec.intervalSeconds = intervalSeconds;

		mNotifyList.add(rec);
	}

	public static final void endScheduleNotification() {
		try {
			AlarmHelper alarm = new AlarmHelper(mActivity);
			alarm.unScheduleNotification();

			for (NotifyRec rec : mNotifyList) {
				// Each delay counts from when end runs, not from when the record was added: a
				// 60-second record fires a minute after this loop, and its interval is passed on
				// in milliseconds.
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.SECOND, rec.seconds);
				NativeLog.print(TAG,"alarm.scheduleNotification" + rec.id + "," + rec.title + "," + rec.intervalSeconds);
				alarm.scheduleNotification(rec.id, rec.title, rec.text, calendar, rec.intervalSeconds * 1000L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		mNotifyList.clear();
	}
	
	static class NotifyRec
	{
		public int id;
		public int seconds;
		public String title;
		public String text;
		public int intervalSeconds;
	}

	public static int getNotificationIconId() {
		return mNotificationIconId;
	}

	public static void setLaunchNotification(String notification) {
		mNotificationJson = notification;
	}

	public static String getLaunchNotification() {
		return mNotificationJson;
	}
}
