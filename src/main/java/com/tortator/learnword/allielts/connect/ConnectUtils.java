/*
 * Sends a form as an HTTP POST to a full URL and returns at once; the outcome arrives later
 * through the callback.
 */
package com.tortator.learnword.allielts.connect;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts forms to the backend. The call runs on OkHttp's own thread and the result arrives on the
 * given callback, off the main thread.
 */
public class ConnectUtils {
    /**
     * Shared, so every request reuses the same connection pool and dispatcher.
     */
    static OkHttpClient client = new OkHttpClient();

    public static void connectApi(FormBody formBody, String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
