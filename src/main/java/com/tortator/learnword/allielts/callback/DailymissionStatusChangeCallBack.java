/*
 * Passes a daily-mission status int; the home pager hands it to the mission fragment.
 */
package com.tortator.learnword.allielts.callback;

public interface DailymissionStatusChangeCallBack {
    void onStatusChange(int status);
}
