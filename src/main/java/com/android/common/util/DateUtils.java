/*
 * Compares picker dates by year, then month, then day, and checks mobile numbers and mail
 * addresses against patterns.
 */
package com.android.common.util;

/**
 * Date comparison of the older screens' pickers. Dates come as year, month and day separated by
 * any non-digit ("2024-3-5", "2024.03", "2024年3月"); a missing part counts as 0. The names
 * isInOrder, isNotLater, isOnOrBefore and isDateBefore in callers are this comparison.
 */
public class DateUtils {

	/** True when first is on or before second; false when either has no year. */
	public static boolean isNotAfter(String first, String second) {
		int[] a = parse(first);
		int[] b = parse(second);
		if (a == null || b == null) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i];
			}
		}
		return true;
	}

	/**
	 * "2024年3月" splits into 2024 and 3, giving {2024, 3, 0}; a leading non-digit yields an empty
	 * first part, which the length test skips, and numbers after the third are ignored; a digit
	 * run beyond int range makes parseInt throw NumberFormatException.
	 */
	private static int[] parse(String date) {
		if (date == null) {
			return null;
		}
		String[] parts = date.trim().split("\\D+");
		int[] out = new int[3];
		int n = 0;
		for (String p : parts) {
			if (p.length() > 0 && n < 3) {
				out[n++] = Integer.parseInt(p);
			}
		}
		return n == 0 ? null : out;
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	public static boolean isValidMail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
