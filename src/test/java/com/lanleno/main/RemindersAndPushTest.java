/*
 * Tests event reminders, push registration and the connectivity receiver. The dashboard schedules
 * an alarm for each clinic event of the stored stage, and AlarmReceiver turns a fired alarm into a
 * notification while briefly holding a wake lock. AldaLorParser handles noon and midnight times,
 * and RegistrationIntentService saves and logs the push token. A connectivity broadcast restarts
 * the splash only when it is the top activity. Expected trigger times are rebuilt with Calendar in
 * the default time zone, and alarms are labelled by title and time and then sorted, so the order
 * they were scheduled in does not matter.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lanleno.util.PreferenceUtils;
import com.lanleno.webService.AldaLorParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** Event reminders and push registration as the dashboard starts them, and the splash again on reconnect. */
@RunWith(RobolectricTestRunner.class)
public class RemindersAndPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerUser() {
        // Index 3 of the sign-in result is stored as the user name.
        PreferenceUtils.setUserName(app, ContactScreensTest.signIn()[3]);
    }

    /**
     * Polls about eight seconds in 50 ms steps, idling the main looper each time, and fails if the
     * condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The reminder of a clinic.json event: the day before it, at its time. */
    private static long reminder(int dayOffset, int hour, int minute) {
        // Example: an offset of 11 with 10:00 gives ten days from today at 10:00:00.000.
        // Calendar.add handles month and year rollover.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, dayOffset);
        day.add(Calendar.DATE, -1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Test
    public void theDashboardSetsAReminderForEachEventOfTheStoredStageAndItsAlarmPostsTheNotification() throws Exception {
        // The stored stage 25 selects which events get reminders.
        PreferenceUtils.setSeekBarValue(app, "25");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly two events belong to the stored stage.
        await(() -> alarms.getScheduledAlarms().size() == 2);
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            set.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("title") + " " + alarm.getTriggerAtMs());
        }
        Collections.sort(set);
        // The seminar is 11 days ahead at 10:00 and the support group meeting 4 days ahead at
        // 18:30; each is reminded a day earlier.
        assertEquals("[Information Seminar " + reminder(11, 10, 0) + ", Support Group Meeting " + reminder(4, 18, 30) + "]",
                set.toString());

        Intent fired = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
        // Calling the receiver directly with the saved intent stands for the alarm going off.
        new AlarmReceiver().onReceive(app, fired);
        // The receiver posts the notification under id 1.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Weight Care", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reminder " + fired.getStringExtra("title"), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // After a minute of looper time the wake lock has been released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aNoonOrMidnightEventOnNewYearsDayIsRemindedOnNewYearsEveAtItsTime() throws Exception {
        PreferenceUtils.setSeekBarValue(app, "25");
        // Two years ahead keeps both reminders in the future whatever today's date is.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        JSONArray events = new JSONArray();
        // In 12-hour time, 12:00 pm is noon and 12:00 am is midnight.
        for (String time : new String[] {"12:00 pm", "12:00 am"}) {
            events.put(new JSONObject().put("id", "9").put("description", "").put("title", time).put("type", "1")
                    .put("event_date", year + "-01-01").put("start_time", time).put("where", "").put("date", "")
                    .put("day", "").put("time", "").put("stage", "25"));
        }
        // The events are wrapped as response.info.calendar, the shape the parser reads.
        new AldaLorParser().getLocalNotificationParse(app, new JSONObject().put("response",
                new JSONObject().put("info", new JSONObject().put("calendar", events))).toString());
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            set.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("title") + " " + alarm.getTriggerAtMs());
        }
        Collections.sort(set);
        // Both reminders fall on December 31 of the year before, at 00:00 and 12:00.
        assertEquals("[12:00 am " + new GregorianCalendar(year - 1, Calendar.DECEMBER, 31, 0, 0).getTimeInMillis()
                + ", 12:00 pm " + new GregorianCalendar(year - 1, Calendar.DECEMBER, 31, 12, 0).getTimeInMillis() + "]", set.toString());
    }

    @Test
    public void theDashboardRegistersThePushTokenOfThisInstallForTheUser() throws Exception {
        // r7's LocalBroadcastManager is a process-wide singleton that still holds the receivers of dashboards built by
        // earlier tests in this JVM (never paused): start from a new one, as a new process does
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private and static, so it is opened by reflection and set with a null
        // receiver.
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Building the dashboard starts the registration service, which is taken here without
        // running it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        await(() -> !ShadowLog.getLogsForTag("MyPushRegister").isEmpty());
        assertTrue(PreferenceUtils.getGcmToken(app).length() > 0);
        // Exactly one log line means the token was registered once.
        assertEquals(1, ShadowLog.getLogsForTag("MyPushRegister").size());
        assertTrue(ShadowLog.getLogsForTag("MyPushRegister").get(0).msg.contains("Push token saved"));
    }

    @Test
    public void theConnectionBackWithTheSplashOnTopStartsTheSplashAgain() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SplashActivity.class);
        // The shadow reports this single task, so the receiver sees the splash on top.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // A broadcast flagged as having no connectivity starts nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A broadcast without that extra counts as a reconnect and restarts the splash.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        task.topActivity = new ComponentName(app, DashboardActivity.class);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With the dashboard on top, a reconnect starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
