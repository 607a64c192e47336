/*
 * Downloads images from URLs on one shared background thread and hands each decoded bitmap to the
 * main thread through a handler on the main looper. initImageLoader has to run before
 * displayImage, since until then executor and mainHandler are null and displayImage throws. The
 * URL in the view's tag links the two threads: the main-thread step checks it again before setting
 * anything.
 */
package com.lib.softforlifesdk.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images into ImageViews: the download runs on a worker thread, the bitmap is set on
 * the main thread. A failed download leaves the view as it was.
 */
public class ImageLoaderUtil {
	static ExecutorService executor;
	static Handler mainHandler;

	/**
	 * Sets up the worker thread once; later calls do nothing.
	 */
	public static synchronized void initImageLoader(Context context) {
		if (executor == null) {
			// A single worker, so downloads run one after another in the order displayImage queued
			// them.
			executor = Executors.newSingleThreadExecutor();
			mainHandler = new Handler(Looper.getMainLooper());
		}
	}

	/**
	 * The view is tagged with the URL, so a recycled row only gets the image it asked for last.
	 */
	public static void displayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		executor.execute(new Runnable() {
			public void run() {
				// A null or malformed URL or a network error ends in the catch below; decodeStream
				// can also return null, which the bitmap check drops.
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					mainHandler.post(new Runnable() {
						public void run() {
							if (bitmap != null && url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
