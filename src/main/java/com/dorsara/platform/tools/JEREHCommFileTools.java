/*
 * Static helpers for download progress, readable byte sizes, type codes taken from file
 * extensions, and file existence checks.
 */
package com.dorsara.platform.tools;

import java.io.File;
import java.text.DecimalFormat;

public class JEREHCommFileTools {

	/**
	 * Percent done, 0 to 100.
	 */
	public static int getFileProcess(long done, long total) {
		// Multiplying before dividing keeps integer precision. A zero or negative total gives 0,
		// and done above total gives more than 100.
		return total <= 0 ? 0 : (int) (done * 100 / total);
	}

	/**
	 * Readable size such as "512B", "1.5K", "1.2M", "2.01G".
	 */
	public static String getFileSize(long bytes) {
		DecimalFormat df = new DecimalFormat("#.##");
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			// For example, 1536 bytes: 1536 / 1024 = 1.5, shown as "1.5K". The #.## pattern keeps
			// at most two decimals and drops trailing zeros.
			return df.format(bytes / 1024d) + "K";
		} else if (bytes < 1024 * 1024 * 1024) {
			return df.format(bytes / (1024d * 1024)) + "M";
		}
		return df.format(bytes / (1024d * 1024 * 1024)) + "G";
	}

	/**
	 * 1 image, 2 audio, 3 video, 4 excel, 5 word, 6 ppt, 7 pdf, 0 other (by extension).
	 */
	public static int getFileType(String extension) {
		// Null becomes "", which matches no type. Case is ignored, but a leading dot is not
		// removed, so "JPG" gives 1 and ".jpg" gives 0.
		String e = JEREHCommonStrTools.getFormatStr(extension).toLowerCase();
		String[][] types = { { "jpg", "jpeg", "png", "gif", "bmp" }, { "mp3", "wav", "amr", "wma" },
				{ "mp4", "3gp", "avi", "rmvb", "wmv" }, { "xls", "xlsx" }, { "doc", "docx" }, { "ppt", "pptx" },
				{ "pdf" } };
		for (int i = 0; i < types.length; i++) {
			for (String t : types[i]) {
				if (t.equals(e)) {
					// The group index plus one is the type code, so reordering the groups changes
					// the codes.
					return i + 1;
				}
			}
		}
		return 0;
	}

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}
}
