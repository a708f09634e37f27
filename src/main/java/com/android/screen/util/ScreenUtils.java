/*
 * Reads the system display metrics, so no Context is needed; both values are in pixels.
 */
package com.android.screen.util;

import android.content.res.Resources;

/** The device screen's size in pixels. */
public class ScreenUtils {
	public static int getScreenWidth() { return Resources.getSystem().getDisplayMetrics().widthPixels; }

	public static int getScreenHeight() { return Resources.getSystem().getDisplayMetrics().heightPixels; }
}
