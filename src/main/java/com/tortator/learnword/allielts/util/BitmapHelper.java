/*
 * Decodes one resource in two passes: a bounds-only pass for the stored size, then a real decode
 * at the sample size that calculateInSampleSize picks.
 */
package com.tortator.learnword.allielts.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawables scaled down to about the size they are shown at.
 */
public class BitmapHelper {

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // first pass reads only the size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeResource returns no bitmap and fills only outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // second pass decodes the sampled bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The largest power of 2 that keeps both sides at least as large as the requested size.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // E.g. width 2000 and height 1000 asked as 500 x 250: the halves 1000 and 500 still reach
        // the request when divided by 1 and by 2, so the loop doubles to 4 and stops there, and
        // the decode comes out 500 x 250. A source no larger than the request keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
