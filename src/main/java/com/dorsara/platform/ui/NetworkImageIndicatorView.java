/*
 * Creates one empty page per URL, then downloads the images one after another on a single
 * background thread and posts each bitmap to its view on the UI thread.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorsara.platform.tools.JEREHCommonImageTools;

import java.util.List;

/**
 * ImageIndicatorView whose pages are downloaded from URLs (one worker, in order).
 */
public class NetworkImageIndicatorView extends ImageIndicatorView {

	public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupLayoutByImageUrl(final List<String> urlList) {
		// Call show() afterwards to build the dots; the images arrive later.
		final List<ImageView> views = newImageViews(urlList.size());
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < urlList.size(); i++) {
					// A failed download gives null, which leaves that page blank, and the loop
					// moves on to the next URL.
					final Bitmap bmp = JEREHCommonImageTools.returnBitMap(urlList.get(i));
					final ImageView iv = views.get(i);
					// View.post runs the update on the UI thread, because views must not be
					// changed from the worker.
					post(new Runnable() {
						@Override
						public void run() {
							iv.setImageBitmap(bmp);
						}
					});
				}
			}
		}.start();
	}
}
