package com.talmelio.mobile.cardinalquest.google;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** displays the received message as a notification via the NotificationManager */
public class ShowNotificationReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		
		Notification notification = new Notification(R.drawable.icon_notification, "Cardinal Quest II", System.currentTimeMillis());
		
		
		// Null when the sender put no "message" extra.
		String message = intent.getStringExtra("message");
		// the count passed by the sender is shown as the notification's number
		int newNotifCount = intent.getIntExtra("stackId", 0);

		// on clicking the notification it will trigger this intent to open the app
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent("com.talmelio.mobile.cardinalquest.google.LaunchGame"), 0);
		
		notification.setLatestEventInfo(context, "Cardinal Quest II", message, pendingIntent);
		notification.number = newNotifCount;
		// Pattern alternates off and on times in ms: wait 100, vibrate 250, wait 100, vibrate 500.
		notification.vibrate = new long[] {100, 250, 100, 500};
		// Fixed id 1, so each new notification replaces the previous one instead of stacking.
		mNotificationManager.notify(1, notification);
	}
}
