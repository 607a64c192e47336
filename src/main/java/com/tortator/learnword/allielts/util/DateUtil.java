/*
 * Builds today's date text from the default Calendar and compares it with the date the app last
 * saved, to tell whether a new day has begun.
 */
package com.tortator.learnword.allielts.util;

import android.content.Context;

import java.util.Calendar;

public class DateUtil {

    /**
     * Today as year-month-day without zero padding, e.g. "2024-3-7", the same text that
     * LearnNewWordFragment writes into list_review.
     */
    public static String getToday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when the date last saved by the daily mission is not today. Only reads the saved date;
     * DailyMissionFragment.resetDailyStatus saves the new one.
     */
    public static boolean checkNewDay(Context context) {
        return !getToday().equalsIgnoreCase(ShareUtils.getLatestDateUseApp(context));
    }
}
