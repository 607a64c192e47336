/*
 * Sizes the LRU cache in bytes on both sides: the limit comes from the memory class, and each
 * entry counts its byte count.
 */
package com.tortator.learnword.allielts.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache of the answer adapters, keyed by name and limited to an eighth of the
 * app's memory class.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache(Context context) {
        // getMemoryClass is in megabytes, e.g. 256 gives 256 * 1024 * 1024 / 8 = 33,554,432 bytes.
        super(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
