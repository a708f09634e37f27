/*
 * Offers the names of a string array resource, which OptionPicker numbers from "1" in array order,
 * so the first entry gets id "1".
 */
package com.android.screen.component.picker;

import android.app.Activity;

import com.pelratix.job.R;

/** Picks a company type (the config ids 1 to 5: state-owned, private, foreign, joint venture, listed). */
public class CompanyTypePicker extends OptionPicker {
	public CompanyTypePicker(Activity activity) {
		super(activity, "公司性质", activity.getResources().getStringArray(R.array.wal_company_types));
	}
}
