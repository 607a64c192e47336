/*
 * Builds Retrofit instances whose one added converter turns a response body into an org.json
 * JSONObject; each call builds a new instance and nothing is cached.
 */
package com.tortator.learnword.allielts.connect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit clients for DataService. Response bodies are read as org.json JSONObject.
 */
public class APIRetrofitClient {

    public static Retrofit getClient(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                // Returning null tells Retrofit that this factory does not handle the type, so it
                // tries its other converters.
                if (type != JSONObject.class) {
                    return null;
                }
                return body -> {
                    try {
                        return new JSONObject(body.string());
                    } catch (JSONException e) {
                        // A body that is not a JSON object becomes an IOException, so it reaches
                        // the call's failure path the way a network error does.
                        throw new IOException(e);
                    }
                };
            }
        }).build();
    }

    /**
     * A client on url; on defaultUrl when url is null.
     */
    public static Retrofit getClient(String defaultUrl, String url) {
        // E.g. getClient(base, null) gives a client on base, while any non-null url is used as
        // given.
        return getClient(url != null ? url : defaultUrl);
    }
}
