// Stand-in for Google Mobile Ads: AdvertisingIdClient. The id is a random UUID made once per
// process, derived from nothing on the device.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    private AdvertisingIdClient() {
    }

    /**
     * This returns at once on any thread, whereas the real call blocks and rejects the main
     * thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(PROCESS_ID);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
