/*
 * Matches the whole text against precompiled patterns; null is never valid.
 */
package com.android.library.util;

import java.util.regex.Pattern;

/**
 * Format checks of the account fields: mainland mobile numbers (11 digits starting with 1) and
 * email addresses.
 */
public class ValidateUtil {

    /**
     * Stricter than DateUtils.isMobile: "12345678901" fails here but passes there.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
