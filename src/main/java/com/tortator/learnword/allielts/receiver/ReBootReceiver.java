/*
 * When its broadcast arrives, shows a short toast, then reschedules both daily alarms with isReset
 * true so the stored flags cannot stop them.
 */
package com.tortator.learnword.allielts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tortator.learnword.allielts.util.Util;

public class ReBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Util.showShortToast(context,"reboot");
        Log.e("REBOOT","__reboot");
        DailyNotifyUtil.setupFirstNotify(context,true);
        DailyNotifyUtil.setupSecondNotify(context,true);
    }
}
