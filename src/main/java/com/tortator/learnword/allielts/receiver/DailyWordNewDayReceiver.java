/*
 * Receives a broadcast and takes no action, since onReceive has an empty body.
 */
package com.tortator.learnword.allielts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DailyWordNewDayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
