/*
 * A single shared instance whose typeface is always the platform default, so every caller gets
 * Typeface.DEFAULT.
 */
package com.android.screen.font;

import android.graphics.Typeface;

/** The typeface of the older screens' tab bars; the app ships no font of its own, so the system one. */
public class FontManager {
	private static final FontManager instance = new FontManager();

	public static FontManager getInstance() {
		return instance;
	}

	public Typeface getTypeface() {
		return Typeface.DEFAULT;
	}
}
