package com.tortator.learnword.allielts.connect;

import backend.VocabularyBackend;

/**
 * Starts the backend stand-in and points APIHelper's URLs at it, as the tests and the start need.
 */
public class TestBackend {
    public static VocabularyBackend start() throws Exception {
        VocabularyBackend backend = new VocabularyBackend();
        String base = backend.start();
        APIHelper.REGIST_WITH_DEVICE_ID = base + "/api/v1/register";
        APIHelper.LOGIN_WITH_DEVICE_ID = base + "/api/v1/login";
        APIHelper.PAY_IAP = base + "/api/v1/payment";
        return backend;
    }
}
