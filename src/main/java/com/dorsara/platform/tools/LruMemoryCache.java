package com.dorsara.platform.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Bitmap memory cache sized in kilobytes.
 */
public class LruMemoryCache extends LruCache<String, Bitmap> {

	public LruMemoryCache(int maxSizeKb) {
		super(maxSizeKb);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Kilobytes, to match maxSizeKb. A bitmap under 1KB counts as 0.
		return bitmap.getByteCount() / 1024;
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return get(key);
	}

	public void addBitmapToMemoryCache(String key, Bitmap bmp) {
		// The first bitmap stored under a key is kept.
		if (get(key) == null) {
			put(key, bmp);
		}
	}

	/**
	 * The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
		int size = 1;
		// opts needs outWidth/outHeight from a bounds-only decode. Example: 2000x1500 for 400x300
		// gives 4 (500x375), since 8 would give 250x187.
		while (opts.outWidth / (size * 2) >= reqWidth && opts.outHeight / (size * 2) >= reqHeight) {
			size *= 2;
		}
		return size;
	}
}
