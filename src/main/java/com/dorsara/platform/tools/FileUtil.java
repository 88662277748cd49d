package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void createFileDir(String dirPath) {
		new File(dirPath).mkdirs();
	}

	/**
	 * A copy of src with text written at its lower left corner (watermark).
	 */
	public static Bitmap drawTextToBitmap(Context ctx, Bitmap src, String text) {
		// Draws on a mutable ARGB copy, so src stays untouched even when it is immutable.
		Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.YELLOW);
		// 14dp, scaled to the screen density.
		paint.setTextSize(JEREHDpiTools.dip2px(ctx, 14));
		paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
		// The y value is the text baseline, 10px above the bottom edge.
		canvas.drawText(text, 10, out.getHeight() - 10, paint);
		return out;
	}

	/**
	 * Writes the bitmap as JPEG to dirPath + fileName + ".jpg"; the file, or null on failure.
	 */
	public static File saveBitmapToFileOnSD(Bitmap bmp, String dirPath, String fileName) {
		try {
			createFileDir(dirPath);
			// The name is appended directly, so dirPath must end with a separator: "/a/b/" + "x"
			// gives "/a/b/x.jpg".
			File file = new File(dirPath + fileName + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
