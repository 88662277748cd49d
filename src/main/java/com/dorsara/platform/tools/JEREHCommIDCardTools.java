/*
 * Checks an ID number's shape, its birth date with strict parsing, and for 18 digits the weighted
 * check character.
 */
package com.dorsara.platform.tools;

/**
 * Resident ID card number check (15 digits, or 18 with the ISO 7064 check character).
 */
public class JEREHCommIDCardTools {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECKS = "10X98765432";

	public static boolean validateCard(String idNo) {
		if (idNo == null) {
			return false;
		}
		String id = idNo.trim().toUpperCase();
		if (id.matches("\\d{15}")) {
			// Characters 6 to 11 of a 15-digit number are a two-digit birth year plus month and
			// day, read as a year in the 1900s.
			return JEREHCommonDateTools.convertToDate("19" + id.substring(6, 12), "yyyyMMdd") != null;
		}
		if (!id.matches("\\d{17}[\\dX]")
				|| JEREHCommonDateTools.convertToDate(id.substring(6, 14), "yyyyMMdd") == null) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// The sum of each digit times its weight, mod 11, indexes CHECKS. For example, remainder 2
		// expects 'X'.
		return CHECKS.charAt(sum % 11) == id.charAt(17);
	}
}
