package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dorsara.platform.constans.PlatformConstans;

import java.io.InputStream;
import java.net.URL;

public class JEREHCommonImageTools {

	/**
	 * Downloads and decodes the image; null on failure.
	 */
	public static Bitmap returnBitMap(String url) {
		return returnBitMap(url, null, null);
	}

	/**
	 * Downloads and decodes the image with the given options (inJustDecodeBounds fills only the
	 * size); null on failure.
	 */
	public static Bitmap returnBitMap(String url, Rect outPadding, BitmapFactory.Options opts) {
		try {
			// Blocking network I/O. On the main thread it throws, and the result is null.
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream gives null for undecodable data, and also when
				// opts.inJustDecodeBounds is set.
				return BitmapFactory.decodeStream(in, outPadding, opts);
			} finally {
				// Closes the stream even when decoding throws.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Decodes a local file, also given as a "file://" URI; null on failure.
	 */
	public static Bitmap getLoacalBitmap(String path) {
		if (path == null) {
			return null;
		}
		return BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
	}

	/**
	 * A path on the server's upload folder becomes a full URL; an http(s) URL stays as it is.
	 */
	public static String realWholeImageUrl(String url) {
		// Any value starting with "http" counts, so https does too. A null url throws.
		return url.startsWith("http") ? url : PlatformConstans.rootUrl + "upload/" + url;
	}

	/**
	 * A width x height copy of src inside a rounded frame of frameSize pixels in colorHex.
	 */
	public static Bitmap createFramedPhoto(Context ctx, int width, int height, Bitmap src, int frameSize,
			String colorHex) {
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF outer = new RectF(0, 0, width, height);
		paint.setColor(Color.parseColor(colorHex));
		// The outer corner radius is twice the frame width.
		canvas.drawRoundRect(outer, frameSize * 2, frameSize * 2, paint);
		RectF inner = new RectF(frameSize, frameSize, width - frameSize, height - frameSize);
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);
		// The frame colour here only supplies the alpha that SRC_IN keeps.
		maskCanvas.drawRoundRect(inner, frameSize, frameSize, paint);
		// SRC_IN keeps src pixels only where the mask is opaque, which gives the inner rounded
		// corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// src is scaled to fill the inner rectangle.
		maskCanvas.drawBitmap(src, null, inner, paint);
		canvas.drawBitmap(mask, 0, 0, null);
		return out;
	}
}
