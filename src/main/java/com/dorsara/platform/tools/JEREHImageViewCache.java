/*
 * A process-wide singleton that caches bitmaps by URL, first in memory and then in a JPEG file
 * named from the URL's hash. A bitmap found on disk is copied into memory.
 */
package com.dorsara.platform.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * Network image cache: memory, backed by files under qlm_erp/jrmWm/ on external storage.
 */
public class JEREHImageViewCache {
	private static JEREHImageViewCache instance;
	/**
	 * The budget is an eighth of the maximum heap, counted in kilobytes to match
	 * LruMemoryCache.sizeOf.
	 */
	private LruMemoryCache memory = new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	private String dir = Environment.getExternalStorageDirectory() + "/qlm_erp/jrmWm/";

	public static synchronized JEREHImageViewCache getInstance() {
		if (instance == null) {
			instance = new JEREHImageViewCache();
		}
		return instance;
	}

	private String name(String url) {
		// The file name is the hex form of the URL's hashCode; for example, a hash of 255 gives
		// "ff".
		return Integer.toHexString(url.hashCode());
	}

	public boolean isBitmapExit(String url) {
		return memory.get(url) != null || new File(dir + name(url) + ".jpg").exists();
	}

	public Bitmap get(String url) {
		Bitmap bmp = memory.get(url);
		if (bmp == null) {
			bmp = BitmapFactory.decodeFile(dir + name(url) + ".jpg");
			if (bmp != null) {
				memory.put(url, bmp);
			}
		}
		return bmp;
	}

	public void put(String url, Bitmap bmp, boolean saveToDisk) {
		memory.put(url, bmp);
		if (saveToDisk) {
			// The file is written on the calling thread. FileUtil catches write failures, so the
			// bitmap then stays only in memory.
			FileUtil.saveBitmapToFileOnSD(bmp, dir, name(url));
		}
	}
}
