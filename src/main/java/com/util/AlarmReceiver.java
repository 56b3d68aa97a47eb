/*
 * Receives alarm broadcasts from AlarmHelper and posts a notification that reopens the app's
 * launcher activity. It reads the title, text, id, icon, hour and minute from the extras. It
 * returns early on a non-numeric id, on a failed time check or on a null launcher class name.
 * Otherwise it creates the notification channel on Android O and later and posts the notification
 * under the parsed id, so a later alarm with the same id replaces the earlier notification.
 */
package com.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Receiver for alarm messages
 */

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * AlarmHelper writes these extra keys and this receiver reads them. Both sides use the
	 * constants, so the string values themselves only need to stay unique.
	 */
	public static final String ALARM_ACTION = "AlarmAction";
	public static final String TICKER_TEXT = "ALARM_TICKER";
	public static final String TITLE = "ALARM_TITLE";
	public static final String NOTIFY_ICON = "NOTIFICATION_ICON";
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static final String HOUR_OF_DAY = "HOUR_OF_DAY";
	public static final String MINUTE = "MINUTES";
	private final String TAG = "AlarmReceiver";


	/*
	 * On intent, if alarm, build a notification and display it. When you tap the
	 * notification takes you to the specific activity for that notification
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "AlarmReceiver invoked!");

		Bundle b = intent.getExtras();

		String contentTitle = b.getString(TITLE);
		String contentText = b.getString(TICKER_TEXT);
        String notificationId = b.getString(NOTIFICATION_ID);
		int idToDisplay = 0;
		try {
			// For example, "7" becomes 7. A null or non-numeric id such as "abc" throws
			// NumberFormatException, and the alarm is dropped without a notification.
			idToDisplay = Integer.valueOf(notificationId);
		} catch (NumberFormatException e) {
			Log.d(TAG, "the notification id (\"" + (notificationId == null ? "null" : notificationId) + "\") is in wrong format.");
			return;
		}
		Calendar currentTime = Calendar.getInstance();
		// getInt returns 0 when the extra is missing.
		int intentHourOfDay = b.getInt(AlarmReceiver.HOUR_OF_DAY);
		int intentMinute = b.getInt(AlarmReceiver.MINUTE);
		int curHourOfDay = currentTime.get(Calendar.HOUR_OF_DAY);
		int curMinute = currentTime.get(Calendar.MINUTE);
		if (curHourOfDay != intentHourOfDay && curMinute != intentMinute) {
			// ignore the alarm since it is due
			Log.d(TAG, "ignoring alarm since it is due");
			return;
		}


		// 从包管理器里获取主类的类名
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity's class name comes from the package's launch intent.
		String mainClassName = launchIntent.getComponent().getClassName();
		if( null == mainClassName )
		{
			Log.e(TAG, "main activity class name is null.");
			return;
		}

		Class mainClass = null;
		try
		{
			// If the class cannot be loaded, mainClass stays null and the else branch logs instead
			// of notifying.
			mainClass = Class.forName(mainClassName);
		}
		catch (Exception e)
		{
			Log.e(TAG, "can not find the main activity class.");
		}

		if (null != mainClass)
		{
			Intent intentItem = new Intent(context, mainClass);
			intentItem.setAction(Intent.ACTION_MAIN);
			intentItem.addCategory(Intent.CATEGORY_LAUNCHER);
			// With SINGLE_TOP and CLEAR_TOP, a running launcher activity is reused and receives
			// the intent through onNewIntent, and any activities above it are closed.
			intentItem.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			//evoke the click events			
			notificationId = (null == notificationId) ? ("") : (notificationId);
			
            // 24-hour clock, so 14:05 stays 14:05.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeString = sdf.format(new Date());
            timeString = (null == timeString) ? ("") : timeString;
			
			// These are the extras the reopened activity receives. The notification time and the
			// launch time are both the time of receipt.
			intentItem.putExtra("extra_tid", notificationId);
			intentItem.putExtra("extra_notificationTime", timeString);
			intentItem.putExtra("extra_launchTime", timeString);
			intentItem.putExtra("extra_isLaunchFromThis", "true");
	
	        // There is one channel per package for all local notifications.
	        String channelId = context.getPackageName()+".localNotification";
			
	        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
            // Channels exist only from Android O. Creating a channel again with an existing id
            // does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
				NotificationChannel mChannel = new NotificationChannel(channelId, "Game Notifications", NotificationManager.IMPORTANCE_DEFAULT);
				mChannel.setDescription("Game Notifications");
				mChannel.enableLights(true);
				mChannel.setLightColor(Color.RED);
				mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
				mChannel.enableVibration(true);
				notificationManager.createNotificationChannel(mChannel);				
			}

			// The notification id is the request code, so FLAG_CANCEL_CURRENT replaces only the
			// PendingIntent of a notification with the same id.
			final PendingIntent contentIntent = PendingIntent.getActivity(context, idToDisplay, intentItem, PendingIntent.FLAG_CANCEL_CURRENT);

			// The icon resource id is written by the scheduling side. It is 0 if the extra is
			// missing.
			int smallIconId = b.getInt(AlarmReceiver.NOTIFY_ICON);

			NotificationCompat.Builder compat = new NotificationCompat.Builder(context, channelId);
			compat.setSmallIcon(smallIconId)
					.setTicker(contentText)
					.setContentIntent(contentIntent)
					.setContentTitle(contentTitle)
					.setContentText(contentText)
					.setDefaults(Notification.DEFAULT_SOUND)
					.setAutoCancel(true);

			Notification notification = compat.build();
			// Reusing the id replaces a shown notification with the same id. Auto-cancel removes
			// the notification when it is tapped.
			notificationManager.notify(idToDisplay, notification);

		}
		else
		{
			Log.e(TAG, "main activity class is null.");
		}
	}

	
}
