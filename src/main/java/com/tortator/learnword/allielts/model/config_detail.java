/*
 * Holds three string values behind plain getters and setters. Each value stays null until its
 * setter runs, and no logic is applied.
 */
package com.tortator.learnword.allielts.model;

public class config_detail {
    String app_id,ads_id,config_detail;

    public String getConfig_detail() {
        return config_detail;
    }

    public void setConfig_detail(String config_detail) {
        this.config_detail = config_detail;
    }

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
}
