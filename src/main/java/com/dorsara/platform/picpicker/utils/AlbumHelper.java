/*
 * Reads the media store's external images and groups them into ImageBucket albums by bucket name.
 * The result is kept and reused until a refresh is asked for. init must be called with a context
 * before the first read.
 */
package com.dorsara.platform.picpicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures grouped by album (MediaStore bucket).
 */
public class AlbumHelper {
	/**
	 * Single shared instance created on first getHelper call. Its cached buckets and context are
	 * shared by every caller.
	 */
	private static AlbumHelper instance;
	private Context ctx;
	private List<ImageBucket> buckets;

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Sets the context used for the media store query; it must be set before getImagesBucketList
	 * runs.
	 */
	public void init(Context appCtx) {
		ctx = appCtx;
	}

	/**
	 * The albums with their pictures; read again from MediaStore when refresh is set or on first use.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		// LinkedHashMap keeps albums in order of first appearance. Since rows come newest first,
		// the album with the newest picture comes first.
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		Cursor c = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor yields an empty album list.
		while (c != null && c.moveToNext()) {
			// Column indexes follow the projection: 0 is the file path and 1 is the album name.
			String name = c.getString(1);
			ImageBucket b = map.get(name);
			if (b == null) {
				b = new ImageBucket();
				b.bucketName = name;
				b.imageList = new ArrayList<ImageItem>();
				map.put(name, b);
			}
			ImageItem item = new ImageItem();
			item.setImagePath(c.getString(0));
			b.imageList.add(item);
			// Kept equal to imageList.size().
			b.count++;
		}
		if (c != null) {
			c.close();
		}
		buckets = new ArrayList<ImageBucket>(map.values());
		return buckets;
	}
}
