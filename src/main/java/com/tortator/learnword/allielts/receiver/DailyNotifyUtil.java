/*
 * Posts the daily reminder notification and schedules the two repeating daily alarms that trigger
 * it. Each setup method targets its own receiver, finds the next occurrence of its hour from
 * UrlHelper, and registers an inexact daily repeating alarm from that moment. A flag in the
 * saveData preferences makes each setup run only once unless isReset is true. Both setups write
 * their chosen time under the same dailyTime key, so the last one called wins.
 */
package com.tortator.learnword.allielts.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.util.UrlHelper;

import java.util.Calendar;

public class DailyNotifyUtil {


    /**
     * Opens HomeActivity with data as the extra named "data". It always posts with id 0, so a
     * newer reminder replaces an older one still showing.
     */
    public static void showNotify(String msgContent, String title, String data, Context context) {
        Intent openMainActivityIntent = new Intent(context, HomeActivity.class);
        openMainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openMainActivityIntent.putExtra("data", data);
        PendingIntent pOpenMainActivityIntent = PendingIntent.getActivity(context, 0, openMainActivityIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msgContent)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pOpenMainActivityIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The fixed-id channel is created on each call and the
        // builder is bound to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("daily_notification",
                    "Daily mission channel notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("daily_notification");
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Unless isReset is true, a stored DAILY_WORD_FIST_NOTIFY flag returns early, so on a normal
     * start the alarm is set only once.
     */
    public static void setupFirstNotify(Context context, Boolean isReset) {
        Log.e("REBOOT", "__Alarm set up FIRST NOTIFY 1");
        SharedPreferences sharedPreferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("DAILY_WORD_FIST_NOTIFY", false) && !isReset) return;
        Log.e("REBOOT", "__Alarm set up FIRST NOTIFY 2");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("DAILY_WORD_FIST_NOTIFY",true);



        Intent intent = new Intent(context, DailyWordFirstNotifyReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before the target hour, the alarm falls today at that hour with zero minutes and
        // seconds; from that hour on, it falls tomorrow. For example, if the hour were 9 and it is
        // 10:15 on 31 December, adding 24 hours gives 1 January of the next year, and set keeps
        // that date at 09:00:00.
        if (hour < UrlHelper.DAYLY_FIST_NOTIFY_TIME) {
            calendar.set(year, month, day, UrlHelper.DAYLY_FIST_NOTIFY_TIME, 0, 0);
            Log.e("Calemder 1", "check 1  year " + year + "Month " + month + " day " + day + " hour7");
        } else {

            // Adding a whole day before reading the fields lets Calendar carry the date over month
            // and year ends.
            calendar.add(Calendar.HOUR,24);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.set(year, month, day, UrlHelper.DAYLY_FIST_NOTIFY_TIME, 0, 0);
            Log.e("Calemder 1", "check 2  year " + year + "Month " + month + " day " + day + " hour7");
        }

        // The flag and the time are saved together with commit, which writes them synchronously
        // before the alarm is registered.
        editor.putString("dailyTime",calendar.getTime().toString());
        editor.commit();


        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP follows wall-clock time and wakes the device; inexact delivery lets the
        // system shift each daily firing. Setting an alarm again for a matching PendingIntent
        // replaces the earlier one.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Same steps as setupFirstNotify, using DailyWordSecondNotifyReceiver, the
     * DAILY_WORD_SECOND_NOTIFY flag and the second hour constant. Its dailyTime write overwrites
     * the value left by the first.
     */
    public static void setupSecondNotify(Context context, Boolean isReset) {
        Log.e("REBOOT", "__Alarm set up second NOTIFY 1");
        SharedPreferences sharedPreferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("DAILY_WORD_SECOND_NOTIFY", false) && !isReset) return;

        Log.e("REBOOT", "__Alarm set up second NOTIFY 2");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("DAILY_WORD_SECOND_NOTIFY",true);


        Intent intent = new Intent(context, DailyWordSecondNotifyReceiver.class);
        // Request code 0 is shared with the first alarm, but the target receiver classes differ,
        // so the two alarms stay distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);



        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (hour < UrlHelper.DAYLY_SECOND_NOTIFY_TIME) {

            calendar.set(year, month, day, UrlHelper.DAYLY_SECOND_NOTIFY_TIME, 0, 0);
            Log.e("Calemder 1", "1  year " + year + "Month " + month + " day " + day + " hour20");

        } else {

            calendar.add(Calendar.HOUR,24);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(year, month, day, UrlHelper.DAYLY_SECOND_NOTIFY_TIME, 0, 0);


            Log.e("Calemder 1", "2  year " + year + "Month " + month + " day " + day + " hour20");
        }

        editor.putString("dailyTime",calendar.getTime().toString());
        editor.commit();


        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }


}
