/*
 * Exercises the game's platform helpers on a Robolectric-built MainActivity. It covers the
 * launcher activity and its Facebook extension, the fixed Test values, and System's logging,
 * unique ids and vibration. It also covers local notifications scheduled through AlarmManager, and
 * the AppRating prompt, whose timing and opt-out live in the apprater preferences.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Button;

import com.talmelio.mobile.cardinalquest.google.MainActivity;
import com.talmelio.mobile.cardinalquest.google.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.velritor.extension.facebook.FacebookExtension;
import org.velritor.lime.GameActivity;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @org.junit.Test
    public void launcherIsTheGameActivityAndCreatesItsExtension() {
        // MainActivity is the GameActivity, so both static getters and the extension's
        // mainActivity all point at the launched activity.
        assertTrue(activity.isResumed());
        assertSame(activity, GameActivity.getInstance());
        assertSame(activity, GameActivity.getContext());
        assertSame(activity, FacebookExtension.get().mainActivity);
        assertNotNull(FacebookExtension.get().getUiLifecycleHelper());
    }

    @org.junit.Test
    public void testGivesItsFixedValues() {
        assertEquals("Java", Test.getName());
        assertEquals(4, Test.twoPlusTwo());
    }

    @org.junit.Test
    public void systemLogsAndGivesNewIds() {
        // printf logs its text unchanged under the CQ2 tag; printthread puts the calling thread's
        // name in front of the text.
        System.printf("hello");
        System.printthread("there");
        assertEquals("hello", ShadowLog.getLogsForTag("CQ2").get(0).msg);
        assertEquals("Thread " + Thread.currentThread().getName() + ": there", ShadowLog.getLogsForTag("CQ2").get(1).msg);
        String id = System.getUniqueID();
        // Round-tripping through UUID.fromString checks that the id is a canonical UUID string,
        // and a second call gives a different one.
        assertEquals(id, UUID.fromString(id).toString());
        assertNotEquals(id, System.getUniqueID());
    }

    @org.junit.Test
    public void vibrateDrivesTheVibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A zero first argument starts no vibration.
        System.vibrate(0, 50, 1000);
        assertFalse(shadowOf(vibrator).isVibrating());
        // Here vibrate gives one steady buzz for the full 700 ms.
        System.vibrate(50, 100, 700);
        assertEquals(700, shadowOf(vibrator).getMilliseconds());
        // 40 ms on and 60 ms off over 1000 ms gives a 21-entry pattern: a leading 33 ms delay,
        // then ten on/off pairs of 40 and 60.
        System.vibrate(40, 60, 1000);
        long[] pattern = shadowOf(vibrator).getPattern();
        assertEquals(21, pattern.length);
        assertEquals(33, pattern[0]);
        assertEquals(40, pattern[1]);
        assertEquals(60, pattern[2]);
        assertEquals(40, pattern[19]);
        assertEquals(60, pattern[20]);
    }

    @org.junit.Test
    public void scheduledNotificationFiresOpensTheGameAndClears() throws Exception {
        long now = java.lang.System.currentTimeMillis();
        // The delay is in seconds, so 86400 becomes a wake-up alarm 86400000 ms from now, checked
        // to within 5 s.
        Notifications.scheduleLocalNotification(3, 86400, "Come back");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now + 86400000L, alarm.getTriggerAtMs(), 5000);

        // Sending the alarm's pending intent fires it; the notification it posts has number 3, the
        // game's icon and the text, and its tap intent resolves to MainActivity.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(3, notification.number);
        assertEquals(R.drawable.icon_notification, notification.icon);
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // Clearing cancels both the pending alarm and the shown notification.
        Notifications.clearLocalNotifications();
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(shadowOf(notifications).getNotification(1));
    }

    /**
     * The rate dialog's buttons are children of the first view under the content root: index 1
     * opens the store, 2 only dismisses, and 3 opts out.
     */
    private static Button button(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @org.junit.Test
    public void rateDialogComesBackEvery44HoursUntilOptedOut() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        AppRating.onSignificantEvent();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = shadowOf(dialog).getTitle().toString();
        assertTrue(title.startsWith("Rate ") && title.length() > "Rate ".length());
        // Rating opens the store page for the package and dismisses the dialog.
        button(dialog, 1).performClick();
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Right after a prompt, a new significant event shows no new dialog.
        AppRating.onSignificantEvent();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Moving the last prompt 45 hours back passes the 44-hour wait.
        prefs.edit().putLong("date_lastPrompt", java.lang.System.currentTimeMillis() - 1000L * 60 * 60 * 45).commit();
        AppRating.onSignificantEvent();
        Dialog later = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, later);
        button(later, 2).performClick();
        assertFalse(later.isShowing());
        assertFalse(prefs.contains("dontshowagain"));

        // A last-prompt time of zero is as old as possible, yet after opting out no dialog
        // appears.
        prefs.edit().putLong("date_lastPrompt", 0).commit();
        AppRating.onSignificantEvent();
        Dialog last = ShadowDialog.getLatestDialog();
        button(last, 3).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        prefs.edit().putLong("date_lastPrompt", 0).commit();
        AppRating.onSignificantEvent();
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
