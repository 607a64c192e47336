/*
 * Declares one no-argument callback with no return value, onSettingTabLayout.
 */
package com.tortator.learnword.allielts.callback;

public interface InteractDailyMission {
    void onSettingTabLayout();
}
