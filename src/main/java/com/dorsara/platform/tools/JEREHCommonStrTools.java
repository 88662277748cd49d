package com.dorsara.platform.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class JEREHCommonStrTools {

	/**
	 * The value's text; "" for null.
	 */
	public static String getFormatStr(Object o) {
		return o == null ? "" : o.toString();
	}

	/**
	 * True for Boolean.TRUE, "true" (any case) and "1"; false otherwise.
	 */
	public static boolean getFormatBoolean(Object o) {
		String s = getFormatStr(o).trim();
		// Surrounding spaces are ignored. "yes" or "2" give false.
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	public static boolean checkResult(String value, String regex) {
		// Pattern.matches requires the whole value to match, so the patterns need no anchors.
		return value != null && Pattern.matches(regex, value);
	}

	/**
	 * type 1: mobile number, 2: fixed line (optional area code and extension), 3: either.
	 */
	public static boolean checkPhoneOrMobie(String value, int type) {
		// 11 digits, starting with 1 followed by 3-9.
		boolean mobile = checkResult(value, "1[3-9]\\d{9}");
		// Example: "010-12345678-123".
		boolean phone = checkResult(value, "(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?");
		// Any type other than 1 or 2 behaves as 3.
		return type == 1 ? mobile : type == 2 ? phone : mobile || phone;
	}

	/**
	 * Full-width characters to half-width (全角转半角).
	 */
	public static String QBchange(String s) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// U+3000 is the ideographic space. null s throws.
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Subtracting 65248 (0xFEE0) maps U+FF01..FF5E onto ASCII 0x21..0x7E: U+FF01
				// becomes '!'.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * The bitmap as JPEG bytes of the given quality, for upload.
	 */
	public static ByteArrayInputStream getFileInput(Bitmap bmp, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// The whole JPEG is held in memory.
		return new ByteArrayInputStream(out.toByteArray());
	}

	public static Bitmap getLoacalBitmap(String path) {
		return JEREHCommonImageTools.getLoacalBitmap(path);
	}
}
