/*
 * Schedules and cancels local-notification alarms that broadcast to AlarmReceiver. Each
 * notification id maps to a PendingIntent with request code REQUEST_CODE_BASE plus the id and
 * action ALARM_ACTION, so scheduling and cancelling build matching PendingIntents. The extras
 * carry the title, message, icon, the id as a string, and the hour and minute that the receiver
 * checks. unScheduleNotification clears shown notifications and cancels the alarms for ids 1 to
 * 16.
 */
package com.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.manager.NotificationManager;

import java.util.Calendar;

/**
 * Helper class for modifying alarms
 */
public class AlarmHelper
{
	private static final String TAG = "AlarmHelper";
	private Context ctx = null;
    /**
     * Offsets the request codes, so id 5 uses request code 1005.
     */
    private final int REQUEST_CODE_BASE = 1000;
	private final int NOTIFICATION_ID_BEGIN = 1;
	/**
	 * The range is inclusive, 1 to 16. unScheduleNotification does not cancel alarms scheduled
	 * with ids outside this range.
	 */
	private final int NOTIFICATION_ID_END = 16;
	
    public AlarmHelper(Context ctx) {
        this.ctx = ctx;
    }

    /** Cancel current alarm **/
    public boolean cancelAlarm(String localPushId) { 	
        Intent i = new Intent(ctx, AlarmReceiver.class);
        i.setAction(AlarmReceiver.ALARM_ACTION);
        AlarmManager alarmManager = getAlarmManager();

        // Cancels any other alarms with matching intent
		try {
			// The same request code and action as scheduleNotification, so its alarm matches. Any
			// failure, a non-numeric id included, is reported as false, not thrown.
			PendingIntent sender = PendingIntent.getBroadcast(ctx, REQUEST_CODE_BASE + Integer.parseInt(localPushId), i, PendingIntent.FLAG_CANCEL_CURRENT);
			alarmManager.cancel(sender);
		} catch (Exception e) {
			return false;
		}
		
        return true;
    }

    /** Cancel all alarms **/
    @SuppressWarnings("unchecked")
    public boolean cancelAll(SharedPreferences alarms) 
    {
        // Each key in the preference file is treated as a notification id. The per-key result is
        // only logged, and the method returns true whatever happens.
        for (String key : alarms.getAll().keySet()) 
        {
            boolean res = cancelAlarm(key);
            Log.d("alarmhelper", "Canceling notification with id: " + key + " result: " + res);
        }

        return true;
    }	

    /**
	 * Get an AlarmManager
	 */
	private AlarmManager getAlarmManager() 
	{
	    return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	}
	
	/** 	
	* 只负责创建指定时刻提醒的服务
	* @param notificationId 推送Id(跟notificationId使用同一个数字)
	* @param notificationTitle 标题
	* @param notificationMessage 内容
	* @param calendar 下次提醒的时刻
	* @param repeat 间隔多少毫秒来重复
	*/
	public void scheduleNotification(int notificationId, String notificationTitle, String notificationMessage, Calendar calendar, long repeat) {
	    // With no context, nothing is scheduled and no error is raised.
	    if (ctx == null) {
	        Log.i(TAG, "scheduleNotification end, context is null.");
	        return;
	    }
	
	    long triggerTime = calendar.getTimeInMillis();
	    Intent intent = new Intent(ctx, AlarmReceiver.class);
	    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
	    int minute = calendar.get(Calendar.MINUTE);
	
	    intent.setAction(AlarmReceiver.ALARM_ACTION);
	    intent.putExtra(AlarmReceiver.TITLE, notificationTitle);
	    intent.putExtra(AlarmReceiver.NOTIFY_ICON, NotificationManager.getNotificationIconId());
	    intent.putExtra(AlarmReceiver.TICKER_TEXT, notificationMessage);
	    // The id is stored as a string. The receiver parses it back and drops the alarm if it is
	    // not numeric.
	    intent.putExtra(AlarmReceiver.NOTIFICATION_ID, String.valueOf(notificationId));
	    // Records the hour and minute of the trigger time for the receiver's time check.
	    intent.putExtra(AlarmReceiver.HOUR_OF_DAY, hourOfDay);
	    intent.putExtra(AlarmReceiver.MINUTE, minute);
	    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	    
		//每个Id对应一个闹钟，以实现一天里面多次提醒
	    PendingIntent sender = PendingIntent.getBroadcast(ctx, REQUEST_CODE_BASE + notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    // A repeat of 0 sets a one-shot alarm. Any other value repeats inexactly at that interval
	    // in milliseconds, for example 86400000 for daily. Rescheduling the same id replaces its
	    // earlier alarm, because the PendingIntent is equal.
	    if (repeat == 0) {
	        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, sender);
	    } else {
	        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, repeat, sender);
	    }
	
	    Log.i(TAG, "scheduleNotification end. " + triggerTime);
	}

    public void unScheduleNotification() {
		Log.i(TAG, "unScheduleNotification start");

		// 清除已显示的通知
		android.app.NotificationManager nm = (android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has shown, not only those posted by alarms.
		nm.cancelAll();
		
		AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ctx, AlarmReceiver.class);
		// Intent matching ignores extras, so this bare intent with the same component and action
		// matches every scheduled alarm that has the same request code.
		intent.setAction(AlarmReceiver.ALARM_ACTION);
		
		// 清除本地推送
		for(int i = NOTIFICATION_ID_BEGIN; i < NOTIFICATION_ID_END+1; i++) //客户端操作的记录，最大id限制在NOTIFICATION_ID_END以内
		{
			//必须要保证每个Id都跟设置的时候一样
	        PendingIntent sender = PendingIntent.getBroadcast(ctx, REQUEST_CODE_BASE + i, intent, PendingIntent.FLAG_UPDATE_CURRENT);		
			if(sender != null)
			{
				alarmManager.cancel(sender);
			}
		}
		
		Log.i(TAG, "unScheduleNotification end.");
	}
}
