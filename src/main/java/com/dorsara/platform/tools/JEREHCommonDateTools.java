package com.dorsara.platform.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers over date strings; a string that does not parse gives "" (strings), null (dates) or 0
 * (compare).
 */
public class JEREHCommonDateTools {
	// 解析日期字符串时依次尝试的格式
	private static final String[] PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日" };

	public static String getCurrentDate(String pattern) {
		return getFormatDate(pattern, new Date());
	}

	public static String getFormatDate(String pattern, Date d) {
		// A new formatter on every call, because SimpleDateFormat is not thread-safe. It uses the
		// default locale and time zone.
		return new SimpleDateFormat(pattern).format(d);
	}

	/**
	 * Today plus days, formatted.
	 */
	public static String getAfterDate(String pattern, int days) {
		Calendar cal = Calendar.getInstance();
		// Rolls over month and year boundaries. Negative days go back.
		cal.add(Calendar.DAY_OF_MONTH, days);
		return getFormatDate(pattern, cal.getTime());
	}

	/**
	 * Reads dateStr in the first of the common patterns that fits and formats it with outPattern;
	 * "" when it fits none.
	 */
	public static String convertDate(String dateStr, String outPattern) {
		// parse ignores trailing text, so longer patterns come first. Otherwise "yyyy-MM-dd" would
		// match a date-time and drop the time.
		for (String p : PATTERNS) {
			Date d = convertToDate(dateStr, p);
			if (d != null) {
				return getFormatDate(outPattern, d);
			}
		}
		return "";
	}

	public static Date convertToDate(String dateStr) {
		return convertToDate(dateStr, "yyyy-MM-dd");
	}

	public static Date convertToDate(String dateStr, String pattern) {
		try {
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			// Strict parsing: "2020-02-30" gives null instead of rolling into March.
			df.setLenient(false);
			return df.parse(dateStr);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 1 if d1 is before d2, 2 if equal, 3 if after; 0 when either does not parse.
	 */
	public static int compareDate(String d1, String d2, String pattern) {
		Date a = convertToDate(d1, pattern);
		Date b = convertToDate(d2, pattern);
		if (a == null || b == null) {
			return 0;
		}
		int c = a.compareTo(b);
		// 0 is kept for "did not parse", so the codes start at 1.
		return c < 0 ? 1 : c == 0 ? 2 : 3;
	}
}
