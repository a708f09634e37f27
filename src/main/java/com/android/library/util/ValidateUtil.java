package com.android.library.util;

/**
 * Checks of what a user types before it goes to the server.
 */
public class ValidateUtil {

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isMobileNumber(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}
}
