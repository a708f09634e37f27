/*
 * Returns the current wall-clock time in milliseconds as a decimal string, logging it first.
 */
package com.android.library.util;

public class TimestampUtil {

    /**获取系统时间，精确到毫秒
     */
    public static String getTimestamp() {
        long timestamp = System.currentTimeMillis();
        WLog.info("timestamp = " + timestamp);
        return String.valueOf(timestamp);
    }

}
