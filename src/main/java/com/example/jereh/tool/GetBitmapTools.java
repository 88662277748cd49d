package com.example.jereh.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.dorsara.platform.tools.JEREHCommonImageTools;

/**
 * Loads pictures from URLs (a path relative to the server's upload folder made whole) into volley
 * NetworkImageViews through one request queue and one memory cache (an eighth of the heap) shared by
 * the whole app.
 */
public class GetBitmapTools {

	private static ImageLoader imageLoader;

	public static void getBitmap(Context ctx, String url, NetworkImageView view,
			int defaultImageResId, int errorImageResId) {
		// Built on the first call and kept for the life of the app; the check is not synchronized,
		// so calls come from the main thread, which Volley's ImageLoader requires.
		if (imageLoader == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
					(int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Counted in bytes to match the limit; a 400x300 ARGB_8888 bitmap counts 1600
					// x 300 = 480000.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
			// The application context keeps the static queue from holding an activity.
			imageLoader = new ImageLoader(Volley.newRequestQueue(ctx.getApplicationContext()),
					new ImageLoader.ImageCache() {
						@Override
						public Bitmap getBitmap(String key) {
							return cache.get(key);
						}

						@Override
						public void putBitmap(String key, Bitmap bitmap) {
							cache.put(key, bitmap);
						}
					});
		}
		view.setDefaultImageResId(defaultImageResId);
		view.setErrorImageResId(errorImageResId);
		// A null URL is passed on as null instead of being made whole.
		view.setImageUrl(url == null ? null : JEREHCommonImageTools.realWholeImageUrl(url), imageLoader);
	}
}
