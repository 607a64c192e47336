package com.tortator.learnword.allielts.connect;

import com.lib.softforlifesdk.connect.ApplicationConnect;

import java.lang.reflect.Field;

import backend.VocabularyBackend;

/**
 * Starts the backend stand-in and points APIHelper's URLs at it, as the tests and the start need,
 * and the URLs of the older screens' services (AdConnect, MessageConnect, the SDK's
 * ApplicationConnect).
 */
public class TestBackend {
    public static VocabularyBackend start() throws Exception {
        VocabularyBackend backend = new VocabularyBackend();
        String base = backend.start();
        APIHelper.REGIST_WITH_DEVICE_ID = base + "/api/v1/register";
        APIHelper.LOGIN_WITH_DEVICE_ID = base + "/api/v1/login";
        APIHelper.PAY_IAP = base + "/api/v1/payment";
        AdConnect.getAdConfig = base + "/MySupport/getAllConfig.php";
        AdConnect.getAdGroup = base + "/MySupport/getAdGroup.php";
        AdConnect.getAllAd = base + "/MySupport/getAllProduct.php";
        point(MessageConnect.class, "getMessage", base + "/mesageConnect.php?appId=%d&showedMessage=%s");
        point(ApplicationConnect.class, "getListApp", base + "/MySupport/listSuggestApp.php");
        return backend;
    }

    /** Points the device registration at another path of the backend, e.g. one it does not serve. */
    public static void pointRegistration(String path) {
        APIHelper.REGIST_WITH_DEVICE_ID = APIHelper.REGIST_WITH_DEVICE_ID.replaceAll("/api/.*", path);
    }

    private static void point(Class<?> service, String field, String url) throws Exception {
        Field f = service.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, url);
    }
}
