package com.example.jereh.comm;

import android.util.Base64;

/**
 * Standard Base64 text for the login's encrypted fields (one line, no breaks) and back.
 */
public class Base64Utils {

	public static String encode(byte[] data) {
		// NO_WRAP keeps the text on one line; decode's DEFAULT mode also accepts wrapped text.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
