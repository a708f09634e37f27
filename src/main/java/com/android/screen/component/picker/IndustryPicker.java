/*
 * Fixes the title and chooser list key of an OptionPicker; everything else is inherited.
 */
package com.android.screen.component.picker;

import android.app.Activity;

/** Picks a 行业 from the chooser list "1". */
public class IndustryPicker extends OptionPicker {
	public IndustryPicker(Activity activity) {
		super(activity, "行业", "1");
	}
}
