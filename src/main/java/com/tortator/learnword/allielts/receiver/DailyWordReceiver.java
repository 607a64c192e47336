/*
 * Runs on every alarm delivery in two parts. The first, guarded by a per-day flag in the
 * "saveData" preferences, empties the daily word table, copies the chosen words into it under
 * today's key, then marks the day done and resets the reading position. The second posts the
 * notification each time, so a later delivery on the same day notifies again without rebuilding
 * the list.
 */
package com.tortator.learnword.allielts.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tortator.learnword.allielts.DailyWordActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

/**
 * The daily word alarm of MainActivity.initDailyWord (7:00 every day, and once when it is first
 * set). Makes today's daily word list if it is not made yet, the same way the daily word menu
 * does, starting again at its first word, and posts a notification that opens DailyWordActivity.
 */
public class DailyWordReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        // A key not written before reads as false, so the list is made on the first delivery for a
        // given Util.getCurrentDay() value.
        if (!sharedPreferences.getBoolean(Util.getCurrentDay(), false)) {
            DataBaseHelper helper = new DataBaseHelper(context.getApplicationContext());
            helper.openDataBase();
            helper.getDailyWordHelper().deleteAll();
            // With no saved "numOfWord" setting, five words are asked for.
            for (WordModel word : helper.getWordHelper().getDailyWord(sharedPreferences.getInt("numOfWord", 5))) {
                helper.getDailyWordHelper().insertDatabase(word, Util.getCurrentDay());
            }
            helper.close();
            // Written only after the inserts and close, so an exception above leaves the flag
            // unset and the next delivery tries again.
            sharedPreferences.edit().putBoolean(Util.getCurrentDay(), true).putInt("dailyWordCurrPosition", 0).apply();
        }

        Intent openDailyWord = new Intent(context, DailyWordActivity.class);
        openDailyWord.putExtra("isShowAd", true);
        // With the same request code and target, every notification reuses one PendingIntent;
        // recent Android versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openDailyWord, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "daily_word")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.daylyNewWord))
                .setContentText(context.getString(R.string.pleaselearn))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists changes nothing,
        // so repeating it on every delivery does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("daily_word",
                    context.getString(R.string.dailyWord), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A fixed id, so each new notification replaces the one before instead of stacking.
        notificationManager.notify(2, builder.build());
    }
}
