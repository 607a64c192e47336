/*
 * Builds form bodies for the register, login and payment endpoints in APIHelper and passes each,
 * with the caller's okhttp Callback, to ConnectUtils.connectApi. Every call identifies the device
 * by its Settings.Secure.ANDROID_ID and sends app_id 40, the same value as APIHelper.APP_ID.
 */
package com.tortator.learnword.allielts.connect;

import android.content.Context;
import android.provider.Settings;

import com.tortator.learnword.allielts.util.ShareUtils;

import okhttp3.Callback;
import okhttp3.FormBody;

public class BaseApiConnect {
    public static void registWithDevice(Context context, Callback callback) {
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        FormBody.Builder build = new FormBody.Builder();
        build.add("app_id","40");
        // The empty-string prefix turns a null id into the text "null".
        build.add("device_id",""+deviceID);
        ConnectUtils.connectApi(build.build(), APIHelper.REGIST_WITH_DEVICE_ID,callback);
    }

    public static void loginWithDevice(Context context, Callback callback) {
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        FormBody.Builder build = new FormBody.Builder();
        build.add("app_id","40");
        build.add("device_id",""+deviceID);
        ConnectUtils.connectApi(build.build(), APIHelper.LOGIN_WITH_DEVICE_ID,callback);
    }

    public static void payIap(Context context, String orderId, String token, Callback callback) {
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        FormBody.Builder build = new FormBody.Builder();
        build.add("app_id","40");
        build.add("device_id",deviceID);
        // Adds the stored user id from ShareUtils, the orderId under the package field and the
        // purchase token as iap_token.
        build.add("user_id", ShareUtils.getUserId(context));
        build.add("package",orderId);
        build.add("iap_token",token);
        ConnectUtils.connectApi(build.build(),APIHelper.PAY_IAP, callback);
    }
}
