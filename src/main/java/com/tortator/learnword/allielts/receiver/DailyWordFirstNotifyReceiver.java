/*
 * Handles the first daily alarm and posts a reminder through DailyNotifyUtil.showNotify when
 * DateUtil.checkNewDay returns true or ShareUtils.getMissionCompleted returns false. A second
 * method builds its own reminder under notification id 1, gated on a different condition.
 */
package com.tortator.learnword.allielts.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.util.DateUtil;
import com.tortator.learnword.allielts.util.ShareUtils;

public class DailyWordFirstNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Either condition alone is enough; only a day where checkNewDay is false and the mission
        // is marked completed stays silent.
        if (DateUtil.checkNewDay(context)||!ShareUtils.getMissionCompleted(context)) {
            DailyNotifyUtil.showNotify(context.getString(R.string.pleaselearn), context.getString(R.string.daylyNewWord), "", context);
        }
    }

    /**
     * Posts only when checkNewDay or getFinishedPracticeStep2 is true. It uses id 1, apart from
     * the id 0 used by DailyNotifyUtil, so both can show at once.
     */
    void showNotify(Context context) {
        Log.e("REBOOT", "__CALL FIRST NOTIFY 1");
        if (DateUtil.checkNewDay(context) || ShareUtils.getFinishedPracticeStep2(context)) {
            Log.e("REBOOT", "__CALL FIRST NOTIFY 2");
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(context.getString(R.string.daylyNewWord));
            mBuilder.setContentText(context.getString(R.string.pleaselearn));
            mBuilder.setSmallIcon(R.drawable.ic_mission);
            mBuilder.setTicker(context.getString(R.string.pleaselearn));
            Intent resultIntent = new Intent(context, HomeActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);
            Notification notification = mBuilder.build();
            // Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the only flag, so a tap
            // dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(1, notification);
        }
        Log.e("REBOOT", "__CALL FIRST NOTIFY 3");
    }


}
