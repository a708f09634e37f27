/*
 * Cuts a date text to year.month from characters 0-3 and 5-6; null gives "" and texts shorter than
 * seven characters come back unchanged.
 */
package com.android.screen.b;

/** Dates of a profile as the timeline shows them: "2012-03-01" (or "2012-03") becomes "2012.03". */
public class ProfileDates {
	public static String toYearMonth(String date) {
		if (date == null || date.length() < 7) {
			return date == null ? "" : date;
		}
		return date.substring(0, 4) + "." + date.substring(5, 7);
	}
}
