/*
 * Fixes the title and chooser list key of an OptionPicker; everything else is inherited.
 */
package com.android.screen.component.picker;

import android.app.Activity;

/** Picks a 城市 from the chooser list "0". */
public class CityPicker extends OptionPicker {
	public CityPicker(Activity activity) {
		super(activity, "城市", "0");
	}
}
