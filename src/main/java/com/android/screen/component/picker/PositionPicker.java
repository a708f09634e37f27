/*
 * Fixes the title and chooser list key of an OptionPicker; everything else is inherited.
 */
package com.android.screen.component.picker;

import android.app.Activity;

/** Picks a 职能 from the chooser list "2". */
public class PositionPicker extends OptionPicker {
	public PositionPicker(Activity activity) {
		super(activity, "职能", "2");
	}
}
