/*
 * Fetches a URL's response body as a string, with 12-second connect and read timeouts, and returns
 * null on any exception.
 */
package com.dorsara.platform.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebAccessTools {

	public WebAccessTools(Context ctx) {
	}

	/**
	 * The body of a GET on url as UTF-8 text; null on failure.
	 */
	public String getWebContent(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(12000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies the stream in 4 KB chunks until read reports end of stream.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			// The whole body is decoded as UTF-8, whatever charset the response declares.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
