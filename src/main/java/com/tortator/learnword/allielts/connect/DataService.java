package com.tortator.learnword.allielts.connect;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataService {

    String BASE_URL = "http://api.service.example/";

    /**
     * Service using default base URL
     * @return DataService
     */
    static DataService getService(){
        return APIRetrofitClient.getClient(BASE_URL).create(DataService.class);
    }

    /**
     * Service using default base URL, with the given URL also passed to the client
     */
    static DataService getService(String baseUrl){
        // BASE_URL is still passed first. baseUrl only travels as a second argument to getClient.
        return APIRetrofitClient.getClient(BASE_URL,baseUrl).create(DataService.class);
    }


    /**
     * Endpoint relative to BASE_URL
     */
    @FormUrlEncoded
    @POST("api/v1/ads/lastupdate")
    Call<JSONObject> updateStatusRequest(@Field("app_id") String pckName, @Field("device_id") String deviceId, @Field("isVip") int isVip);
}
