/*
 * Keeps one static wake lock across calls: acquire lets go of any held lock before taking a new
 * one, and release lets it go and forgets it, so repeated calls of either kind are fine.
 */
package com.tortator.learnword.allielts.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on and wakes it while the random test shows. One lock is held at a time:
 * acquire replaces a held lock, release lets it go.
 */
public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "learnword:WakeLock");
        // Taken with no timeout, so it stays held until release runs; ON_AFTER_RELEASE keeps the
        // screen on a short while after that.
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }
}
