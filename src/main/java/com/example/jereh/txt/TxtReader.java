package com.example.jereh.txt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole UTF-8 text stream (such as the register agreement) into a String, line breaks kept.
 */
public class TxtReader {

	public static String getString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoding once at the end keeps a multi-byte UTF-8 character whole even when two
			// reads split it.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A read failure yields an empty string, not an exception.
			return "";
		}
	}
}
