/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters. Returns
 * null if the platform has no MD5.
 */
package com.android.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 加密
 */
public class Md5Util {

    protected static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String key) {
        String cacheKey = null;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null key throws NullPointerException.
            mDigest.update(key.getBytes());
            byte[] b = mDigest.digest();
            int size = b.length;
            char str[] = new char[size * 2];
            int k = 0;
            for (int i = 0; i < size; i++) {
                byte byte0 = b[i];
                // >>> binds tighter than &, so this picks out the high nibble. Byte 0xA7 (-89)
                // yields 'a', then '7' from the next line.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            cacheKey = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }
}
