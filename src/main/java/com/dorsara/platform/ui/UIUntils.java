/*
 * Static helpers for form views: turning any object into display text with a fallback,
 * reformatting a date string with one SimpleDateFormat pattern, and reading the default display's
 * width. Parsing and formatting failures are caught and yield a fallback string instead of an
 * exception.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.view.WindowManager;

import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UIUntils {
	/**
	 * A null obj throws on toString, which is caught, so null gives an empty string; the overload
	 * below returns toggleStr instead.
	 */
	public static String getFormatUIText(Object obj) {
		String str = "";
		try {
			str = JEREHCommonStrTools.QBchange(obj.toString());
		} catch (Exception ex) {

		}
		return str;
	}

	public static String getFormatUIText(Object obj, String toggleStr) {
		String str = toggleStr;
		try {
			str = JEREHCommonStrTools.QBchange(obj.toString());
		} catch (Exception ex) {
		}
		return str;
	}

	/**
	 * Parses and formats with the same pattern, which normalises the text: with "HH:mm", input
	 * "9:5" becomes "09:05"; unparseable input gives an empty string.
	 */
	public static String convertDate(String dateStr, String formart) {
		String date = "";
		DateFormat df = new SimpleDateFormat(formart);
		try {
			Date dt1 = df.parse(dateStr);
			date = getFormatDate(formart, dt1);
		} catch (Exception ex) {

		}
		return date;
	}

	public static String getFormatDate(String format, Date d) {
		String today = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date now = new Date(d.getTime());
			today = sdf.format(now);
		} catch (Exception ex) {

		}
		return today;
	}

	
	@SuppressWarnings("deprecation")
	public static int getWidnowWidth(Context context){
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return mWm.getDefaultDisplay().getWidth();
	}
	 
	
}
