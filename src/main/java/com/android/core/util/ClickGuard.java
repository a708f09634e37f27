/*
 * One timestamp serves every tap in the program, and each call moves it, whether the tap counts or
 * not.
 */
package com.android.core.util;

/** Whether a tap follows the last one too closely (within 800 ms) to count. */
public class ClickGuard {
	private static long last;

	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - last < 800;
		last = now;
		return fast;
	}
}
