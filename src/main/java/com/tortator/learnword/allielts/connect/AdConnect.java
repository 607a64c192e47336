/*
 * Fetches three kinds of ad data as JSON: each method appends the same fixed app_id query to its
 * URL, reads the response text with Util.getJsonString and parses it into a JSONObject.
 */
package com.tortator.learnword.allielts.connect;

import com.tortator.learnword.allielts.util.Util;

import org.json.JSONObject;

public class AdConnect {
    static String getAdGroup  = "http://ads.example/MySupport/getAdGroup.php";
    static String getAdConfig  = "http://ads.example/MySupport/getAllConfig.php";
    static String getAllAd  = "http://ads.example/MySupport/getAllProduct.php";

    public static final String SUBMIT_ADS_ID = "http://api.service.example/api/v1/ads/lastupdate";

    /**
     * Any failure, from the request or from parsing, is printed and turns into a null result, so
     * callers must check for null.
     */
    public static JSONObject getAllConfig() {
        try {
            String url = getAdConfig + "?app_id=14";
            String result = Util.getJsonString(url);
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the ad-group address; failures return null as in getAllConfig.
     */
    public static JSONObject getRandAd() {
        try {
            String url = getAdGroup + "?app_id=14";
            String result = Util.getJsonString(url);
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject getAllAd() {
        try {
            String url = getAllAd + "?app_id=14";
            String result = Util.getJsonString(url);
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
