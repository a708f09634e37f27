/*
 * Offers a string array resource's names, which OptionPicker numbers from "1" in array order.
 */
package com.android.screen.component.picker;

import android.app.Activity;

import com.pelratix.job.R;

/** Picks a bole type: 1 headhunter, 2 HR, 3 manager. */
public class TypePicker extends OptionPicker {
	public TypePicker(Activity activity) {
		super(activity, "伯乐类型", activity.getResources().getStringArray(R.array.wal_bole_types));
	}
}
