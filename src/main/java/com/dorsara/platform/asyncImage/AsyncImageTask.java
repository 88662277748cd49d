package com.dorsara.platform.asyncImage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.dorsara.platform.tools.JEREHCommonImageTools;

/**
 * Downloads images on a background thread and hands them back on the main thread.
 */
public class AsyncImageTask {
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whatever thread calls loadImage.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable image, int tag);
	}

	/**
	 * Starts the download of url (a server upload path or a full URL); cb gets a BitmapDrawable, or
	 * null on failure, with the same tag. Returns null: the image always comes through cb.
	 */
	public Drawable loadImage(final int tag, final String url, final ImageCallback cb) {
		new Thread() {
			@Override
			public void run() {
				Bitmap bmp = JEREHCommonImageTools.returnBitMap(JEREHCommonImageTools.realWholeImageUrl(url));
				// Built without Resources, so the drawable uses the default density, not the
				// screen's.
				final Drawable d = bmp == null ? null : new BitmapDrawable(bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The tag lets the caller match results to rows, since downloads may
						// finish out of order.
						cb.imageLoaded(d, tag);
					}
				});
			}
		}.start();
		return null;
	}
}
