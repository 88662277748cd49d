package com.dorsara.platform.picpicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorsara.platform.tools.LruMemoryCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The current picture selection, shared by the picker screens.
 */
public class Bimp {
	// 已处理的图片数
	public static int max = 0;
	// 当前选中的图片
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/**
	 * Decodes the file scaled down by powers of two until both sides are at most 1000 pixels.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(path);
		BitmapFactory.decodeStream(in, null, opts);
		in.close();
		int scale = 1;
		// Example: 4000 x 3000 stops at scale 4, giving 1000 x 750. Unreadable bounds (-1) leave
		// scale at 1.
		while (opts.outWidth / scale > 1000 || opts.outHeight / scale > 1000) {
			scale *= 2;
		}
		opts.inJustDecodeBounds = false;
		// Already a power of two, so BitmapFactory does not round it down.
		opts.inSampleSize = scale;
		in = new FileInputStream(path);
		// A second stream, because the bounds pass consumed the first.
		Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
		in.close();
		return bmp;
	}

	/**
	 * The file decoded for a 100 x 100 pixel cell (LruMemoryCache.calculateInSampleSize).
	 */
	public static Bitmap thumbnail(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only pass allocates no pixels; it lets the sample size be chosen before the
		// real decode.
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = LruMemoryCache.calculateInSampleSize(opts, 100, 100);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * The position of the picture at path in tempSelectBitmap; -1 when it is not selected.
	 */
	public static int indexOfSelected(String path) {
		for (int i = 0; i < tempSelectBitmap.size(); i++) {
			// path must not be null. Selection is matched by path, not by object.
			if (path.equals(tempSelectBitmap.get(i).getImagePath())) {
				return i;
			}
		}
		return -1;
	}
}
