/*
 * Holds the endpoint addresses for device registration, device login and in-app payment, plus a
 * numeric app id.
 */
package com.tortator.learnword.allielts.connect;

class APIHelper {
    public static String REGIST_WITH_DEVICE_ID = "http://vocabulary.example/api/v1/register";
    public static String LOGIN_WITH_DEVICE_ID = "http://vocabulary.example/api/v1/login";
    public static String PAY_IAP = "http://vocabulary.example/api/v1/payment";
    public static int APP_ID = 40;
}
