package com.lanleno.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.NotificationCompat;

/**
 * Builds and posts a reminder notification when the alarm fires, then wakes the device.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private String date;
	private String time;
	private String venue;
	private String des;
	private String title;
	private String StartTime;
	int mNotificationId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		int icon = R.drawable.app_icon_client;
		// The title is only replaced when the intent carries one. Otherwise the field keeps any
		// earlier value, which may be null, and the text reads "Reminder null".
		if(intent!= null && intent.getStringExtra("title")!=null)
		{
		 title = intent.getStringExtra("title");
		}
		String EventText = "Reminder "+title;
		long when = System.currentTimeMillis();

		// Main Notification intent item
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		NotificationCompat.Builder mBuilder =
			    new NotificationCompat.Builder(context);
		Notification notification = mBuilder
			    // Building the Status bar Notification
			    .setSmallIcon(icon)
			    .setTicker(title)
			    .setWhen(0)
			    .setAutoCancel(true)
			    // Notification title and subtext values
			    .setContentTitle("Weight Care")
			    .setContentText(EventText)
			    .setSubText("tomorrow. Hope to see you there.")
			    .setStyle(new NotificationCompat.BigTextStyle()
	            .bigText(EventText))
	            .setContentIntent(resultPendingIntent).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).build();
		NotificationManager notificationManager = 
			    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// mId allows you to update the notification later on.
		notificationManager.notify(mNotificationId, notification);
		
		// values of Vibrator pattern of notifications
		long[] pattern = {100, 100, 200, 500};
		notification.vibrate = pattern;
		
		//wake up phone
		PowerManager pm =(PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP combined with a full wake lock turns the screen on when the
		// reminder arrives. The lock releases itself after ten seconds.
		WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |  
		        PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wl.acquire(10000);
	}
}
