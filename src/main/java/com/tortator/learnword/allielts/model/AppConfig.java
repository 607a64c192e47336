/*
 * Holds three integer settings and two string identifiers behind plain getters and setters, with
 * no checks or logic of its own.
 */
package com.tortator.learnword.allielts.model;

public class AppConfig {
    /**
     * The fields are package-private, so any class in this package can read or write them without
     * the accessors. The ints start at 0 and the strings at null until something sets them.
     */
    int default_daily_word;
    int daily_word_limit;
    int day_to_show_limit;
    String app_id;
    String ads_id;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public int getDaily_word_limit() {
        return daily_word_limit;
    }

    public void setDaily_word_limit(int daily_word_limit) {
        this.daily_word_limit = daily_word_limit;
    }

    public int getDefault_daily_word() {
        return default_daily_word;
    }

    public void setDefault_daily_word(int default_daily_word) {
        this.default_daily_word = default_daily_word;
    }

    public int getDay_to_show_limit() {
        return day_to_show_limit;
    }

    public void setDay_to_show_limit(int day_to_show_limit) {
        this.day_to_show_limit = day_to_show_limit;
    }
}
