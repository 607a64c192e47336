/*
 * Holds one promoted product read from a JSON object; its fields stay null until
 * getDataFromJsonObject runs.
 */
package com.tortator.learnword.model;

import org.json.JSONObject;

/**
 * One promoted product of the ad lists ("list_product" of AdConnect): its picture and the link it opens.
 */
public class MotivateModel {
    String image;
    String link;

    /**
     * Reads "image" and "link"; a missing key leaves that field empty.
     */
    public void getDataFromJsonObject(JSONObject jsonObject) {
        image = jsonObject.optString("image");
        link = jsonObject.optString("link");
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
