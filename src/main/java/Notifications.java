/*
 * Schedules and cancels broadcast alarms that deliver a message and stackId to
 * ShowNotificationReceiver, using the alarm and notification services of the shared GameActivity.
 * Each alarm is keyed only by its delay, through the intent type "alarm:" plus the delay, so
 * scheduleLocalNotification and cancelAlarm must build matching intents for a cancel to take
 * effect.
 */
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talmelio.mobile.cardinalquest.google.ShowNotificationReceiver;

import java.util.Calendar;

import org.velritor.lime.GameActivity;

public class Notifications
{
	/**
	 * A PendingIntent matches on the intent's type and target class, not its extras, so "alarm:" +
	 * the given delay selects the alarm.
	 */
	private static void cancelAlarm(final int delay)
	{
		final AlarmManager alarmManager = (AlarmManager)GameActivity.getInstance().getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent(GameActivity.getInstance(), ShowNotificationReceiver.class);
		intent.setType("alarm:" + delay);
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(
			GameActivity.getInstance().getBaseContext(),
			0,
			intent,
			0);
		alarmManager.cancel(pendingIntent);
	}
	
	public static void clearLocalNotifications()
	{
		// Only alarms scheduled with one of these five delays are cancelled; an alarm set with any
		// other delay stays pending.
		cancelAlarm(86400);
		cancelAlarm(259200);
		cancelAlarm(604800);
		cancelAlarm(1209600);
		cancelAlarm(2592000);

		final NotificationManager notifManager = (NotificationManager)GameActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notifManager.cancel(1);
	}
	
	public static void scheduleLocalNotification(final int stackId, final int delay, final String text)
	{
		final Intent intent = new Intent(GameActivity.getInstance(), ShowNotificationReceiver.class);
		// Extras do not set PendingIntents apart, so two calls with the same delay but a different
		// stackId or text share one alarm slot.
		intent.setType("alarm:" + delay);
		intent.putExtra("message", text);
		intent.putExtra("stackId", stackId);

		final Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, delay);
		
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this type, so the newest call's
		// extras are delivered and the older alarm no longer fires.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(
			GameActivity.getInstance().getBaseContext(),
			0,
			intent,
			PendingIntent.FLAG_CANCEL_CURRENT);
		
		final AlarmManager alarmManager = (AlarmManager)GameActivity.getInstance().getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}
}
