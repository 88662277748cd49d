package com.dorsara.platform.tools;

import java.math.BigDecimal;

/**
 * Number conversions that never throw: null, "" or garbage give 0.
 */
public class JEREHCommNumTools {

	private static BigDecimal toDecimal(Object o) {
		try {
			// null throws inside the try and so gives zero as well.
			return new BigDecimal(o.toString().trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	public static int getFormatInt(Object o) {
		// Numbers are truncated toward zero: 3.9 and "3.9" both give 3. Values outside int range
		// wrap.
		return o instanceof Number ? ((Number) o).intValue() : toDecimal(o).intValue();
	}

	public static long getFormatLong(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : toDecimal(o).longValue();
	}

	public static float getFormatFloat(Object o) {
		return o instanceof Number ? ((Number) o).floatValue() : toDecimal(o).floatValue();
	}

	public static double getFormatDouble(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : toDecimal(o).doubleValue();
	}

	/**
	 * Rounds half up to scale decimals.
	 */
	public static double getBigDecimal(double v, int scale) {
		// Going through Double.toString makes 2.675 round to 2.68 rather than 2.67. A NaN or
		// infinite v throws NumberFormatException.
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Rounds half up to 6 decimals (coordinates).
	 */
	public static double getBigDecimal(double v) {
		return getBigDecimal(v, 6);
	}

	/**
	 * Replaces each letter by its place in the alphabet (a/A = 1 ... z = 26), keeps digits and reads
	 * the result as an int: "b12" gives 212, "v" gives 22.
	 */
	public static int letterToNum(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : JEREHCommonStrTools.getFormatStr(s).toCharArray()) {
			if (Character.isDigit(c)) {
				sb.append(c);
			} else if (Character.isLetter(c)) {
				// Each letter adds one or two digits, so "ab" and "l" both give 12. Other
				// characters are dropped.
				sb.append(Character.toLowerCase(c) - 'a' + 1);
			}
		}
		return getFormatInt(sb.toString());
	}

	/**
	 * Reads the value's text as a hexadecimal number; 0 when it is not one.
	 */
	public static int getFormatInt16(Object o) {
		try {
			// "ff" gives 255. A "0x" prefix does not parse and gives 0.
			return Integer.parseInt(o.toString().trim(), 16);
		} catch (Exception e) {
			return 0;
		}
	}
}
