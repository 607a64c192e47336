/*
 * Raises the static Util.isRandomTest flag and then starts PracticeActivity in a new task on each
 * alarm.
 */
package com.tortator.learnword.allielts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortator.learnword.allielts.PracticeActivity;
import com.tortator.learnword.allielts.util.Util;

/**
 * The random test alarm (every "timeRepeat" minutes while the random test is on): opens
 * PracticeActivity, which asks the random questions and holds a wake lock while it is open.
 */
public class RandomTestReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Util.isRandomTest = true;
        Intent practice = new Intent(context, PracticeActivity.class);
        // Needed to start an activity from a receiver's context, which is not an Activity.
        practice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(practice);
    }
}
