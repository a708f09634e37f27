/*
 * Static checks: one drops rapid repeated clicks using a single shared timestamp, and the other
 * treats null, "" and the literal text "null" as empty.
 */
package com.android.library.util;

import android.text.TextUtils;

public class CommonUtils {

	/**
	 * Static, so every caller shares it: a click anywhere within 1000 ms of the last accepted
	 * click is reported as a double click.
	 */
	private static long lastClickTime;

	/**
	 * 防止按钮快速重复连击
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		// Only accepted clicks move the timestamp, so the window counts from the last click that
		// returned false.
		lastClickTime = time;
		return false;
	}

	/**
	 * 判断字符串内容是否为空，为空：""  "null" 会返回true
	 */
	public static boolean isStringEmpty(String s) {
		return (TextUtils.isEmpty(s) || s.equals("null")) ? true : false;
	}
}
