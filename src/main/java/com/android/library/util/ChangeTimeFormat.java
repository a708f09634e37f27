/*
 * Static helpers that turn times into text: the current epoch milliseconds as a string, a
 * dash-separated date rewritten with dots, and a date string parsed by java.util.Date and
 * re-printed in a fixed pattern.
 */
package com.android.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeTimeFormat {
	/**
	 * 获得当前时间的毫秒
	 * 
	 * @return
	 */
	public static String getCurTime() {
		long time = System.currentTimeMillis();
		WLog.info("timestamp = " + time);
		return String.valueOf(time);
	}

	// 变换时间格式
	public static String changeFormat(String dateStr) {
		// Needs at least three dash-separated parts, or indexing throws
		// ArrayIndexOutOfBoundsException. For example, "2015-03-08" becomes "2015.03.08", and any
		// part after the third is dropped.
		String[] dates = dateStr.split("-");
		String newFormatDate = dates[0] + "." + dates[1] + "." + dates[2];
		return newFormatDate;
	}

	/**
	 * 将时间字符串格式化为 yyyy-MM-dd HH:mm:ss
	 * @param datetime
	 * @return
	 */
	public static String posListTime(String datetime) {
		// Date(String) parses with its own legacy rules and throws IllegalArgumentException on
		// text it cannot read. The result is printed in the default time zone.
		Date date = new Date(datetime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf.format(date);
		System.out.println(str);
		return str;
	}
}
