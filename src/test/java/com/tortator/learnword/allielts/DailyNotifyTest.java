/*
 * Checks through Robolectric's shadow alarm manager that the app arms two repeating wake-up
 * alarms, one per notify receiver, that firing them posts a notification only while today's
 * mission is unfinished, and that a boot broadcast arms them again. alarmsByReceiver keys the
 * scheduled alarms by the receiver class in each alarm's saved intent, and assertDailyAt checks
 * one alarm's type, period and clock time. fire triggers one alarm and drains the main looper so
 * its receiver has run before anything is asserted. Each test begins with new AppDriver(), and it
 * is the only step before the alarms are read.
 */
package com.tortator.learnword.allielts;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tortator.learnword.allielts.receiver.DailyWordFirstNotifyReceiver;
import com.tortator.learnword.allielts.receiver.DailyWordSecondNotifyReceiver;
import com.tortator.learnword.allielts.util.DateUtil;
import com.tortator.learnword.allielts.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: daily alarms at 07:00 and 20:00, their notifications, and re-arming after boot. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** The scheduled alarms by the receiver they start. */
    private Map<String, ScheduledAlarm> alarmsByReceiver() {
        Map<String, ScheduledAlarm> byReceiver = new HashMap<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Keys are receiver class names, so two alarms starting the same receiver would
            // collapse into one entry; a size of 2 therefore proves two distinct receivers are
            // armed.
            byReceiver.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        return byReceiver;
    }

    /** Checks that the alarm repeats daily from the next hour:00:00 to come. */
    private static void assertDailyAt(int hour, ScheduledAlarm alarm) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger must lie strictly ahead and at most a day away, so the alarm must be the
        // next occurrence of that hour: at 21:30 the 20:00 alarm must fall tomorrow, 22.5 hours
        // later, while at 06:00 the 07:00 alarm is one hour away.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime - now <= AlarmManager.INTERVAL_DAY);
    }

    private void assertBothAlarmsArmed() {
        Map<String, ScheduledAlarm> byReceiver = alarmsByReceiver();
        assertEquals(2, byReceiver.size());
        // A missing receiver gives null here, and assertDailyAt then fails on reading its trigger
        // time.
        assertDailyAt(7, byReceiver.get(DailyWordFirstNotifyReceiver.class.getName()));
        assertDailyAt(20, byReceiver.get(DailyWordSecondNotifyReceiver.class.getName()));
    }

    @Test
    public void startingHomeActivitySetsBothDailyAlarms() {
        new AppDriver();
        assertBothAlarmsArmed();
    }

    /** Fires the alarm that starts the receiver (a repeating alarm is scheduled anew after each firing). */
    private void fire(Class<?> receiver) {
        alarms.fireAlarm(alarmsByReceiver().get(receiver.getName()));
        // The fired alarm only queues a broadcast; idling the main looper delivers it so the
        // receiver runs before the caller checks notifications.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachAlarmNotifiesWhileTodaysMissionIsUnfinished() {
        new AppDriver();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Today's date as the last use, together with a completed mission, is the state in which
        // neither alarm may notify, hence the expected count of 0.
        ShareUtils.saveLatestDateUseApp(app, DateUtil.getToday());
        ShareUtils.saveMissionCompleted(app, true);
        fire(DailyWordFirstNotifyReceiver.class);
        fire(DailyWordSecondNotifyReceiver.class);
        assertEquals(0, shadowOf(manager).size());

        ShareUtils.saveMissionCompleted(app, false);
        fire(DailyWordFirstNotifyReceiver.class);
        // Index 0 is the only notification at this point, because both earlier firings posted
        // nothing.
        Notification first = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.daylyNewWord), shadowOf(first).getContentTitle().toString());
        assertEquals(app.getString(R.string.pleaselearn), shadowOf(first).getContentText().toString());
        assertEquals("daily_notification", first.getChannelId());
        assertEquals(R.mipmap.ic_launcher, first.getSmallIcon().getResId());
        Intent tapped = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());

        fire(DailyWordSecondNotifyReceiver.class);
        Notification second = shadowOf(manager).getAllNotifications().get(0);
        // The second alarm is told apart from the first by its text, lateMessage instead of
        // pleaselearn.
        assertEquals(app.getString(R.string.lateMessage), shadowOf(second).getContentText().toString());
    }

    @Test
    public void bootCompletedRearmsBothAlarms() {
        new AppDriver();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Every alarm is cancelled first, so the later check proves the boot broadcast re-created
        // them and not that they were left over.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) manager.cancel(alarm.operation);
        assertEquals(0, alarms.getScheduledAlarms().size());

        // The implicit broadcast reaches whichever receiver the manifest registers for this
        // action; idling the looper lets it run before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertBothAlarmsArmed();
    }
}
