/*
 * Saves a bitmap as a JPEG file at quality 90 in a fixed directory under external storage.
 */
package com.dorsara.platform.picpicker.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
	/**
	 * Taken from external storage when the class is first loaded.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/qlm_erp/picpicker/";

	/**
	 * Saves the bitmap as SDPATH + picName + ".JPEG".
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			new File(SDPATH).mkdirs();
			// The file name is the given name plus ".JPEG"; for example, "a" becomes SDPATH +
			// "a.JPEG". Failures are only printed.
			FileOutputStream out = new FileOutputStream(new File(SDPATH, picName + ".JPEG"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
