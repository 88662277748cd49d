/*
 * Fetches a URL's body over HTTP GET and passes JSON text to a shared JSONUtil, which builds typed
 * lists or objects from it. getStr reads the stream that getInStr opens, one line at a time.
 * getList and getObject wrap the parser so that a failure comes back as an empty list or null
 * instead of an exception.
 */
package com.dorsara.platform.josn;

import android.util.Log;

import com.dorsara.platform.http.JSONUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class GetUrlInfo {
 	private static JSONUtil jsonUtil =new JSONUtil();
	/**
	 * 获得指定URL的数据输入流
	 * @param url
	 * @return InputStream
	 */
	public static InputStream getInStr(String url) {
		try {
			// 要访问的地址
			URL url1 = new URL(url);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
			// The connect timeout is 100000 ms, or 100 s; no read timeout is set here.
			httpURLConnection.setConnectTimeout(100000);
			httpURLConnection.setRequestMethod("GET");
			httpURLConnection.setDoInput(true);
			// Only status 200 returns a stream; any other code, and any exception, falls through
			// to null.
			if (httpURLConnection.getResponseCode() == 200) {
				return httpURLConnection.getInputStream();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	public  static String getStr(String url) {
		try {
			String line = "",strs ="";
			InputStream inStr = getInStr(url);
			// When getInStr returns null, the reader constructor throws and the catch returns
			// null, so a failed fetch gives null rather than partial text.
			BufferedReader buf = new BufferedReader(new InputStreamReader(inStr));
			while ((line = buf.readLine()) != null) {
				// readLine strips each line ending and "\n" is added back, so the result always
				// ends with a newline and CRLF endings become LF.
				strs = strs + line+"\n";
			}
			return strs;
		} catch (Exception e) {
			e.printStackTrace();	
		}
		return null;
	}
	 @SuppressWarnings("unchecked")
	public  <T> List<T>  getList(Class<T> classs, String jsonstr, String datastr){
		List<T> list =null;
		try {
			list = (List<T>) jsonUtil.parseArray(classs, jsonstr, datastr);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			// A parse failure gives an immutable empty list, never null.
			list = Collections.emptyList();
		}
		return list;
	}
		
	 @SuppressWarnings("unchecked")
	public  <T> T getObject(Class<T> classs, String jsonstr, String datastr){
		 // Returns null when parsing fails; the exception is both logged and printed.
		 T t =null;
		try {
			t = (T) jsonUtil.parseObj(classs, jsonstr, datastr);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			e.printStackTrace();
		}
		return t;		
	}
}
