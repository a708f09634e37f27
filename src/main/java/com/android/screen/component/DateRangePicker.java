/*
 * Adds a neutral button whose press reports a range choice of (0, 0) instead of a date; every
 * other button keeps the parent dialog's handling.
 */
package com.android.screen.component;

import android.content.Context;
import android.content.DialogInterface;

/** The date picker of an end date, with the choice "至今" (still there) besides a date. */
public class DateRangePicker extends DatePickerDialog implements DialogInterface.OnClickListener {
	public DateRangePicker(Context context, int year, int month, int day, OnDateSet onDateSet) {
		super(context, year, month, day, onDateSet);
		setButton(BUTTON_NEUTRAL, "\u81f3\u4eca", this);
	}

	public DateRangePicker(Context context, int year, int month, int day, DatePickerCallBack callback) {
		super(context, year, month, day, callback);
		setButton(BUTTON_NEUTRAL, "\u81f3\u4eca", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_NEUTRAL) {
			onDateSet.onRangeSelected(0, 0);
		} else {
			// The platform dialog is also its own positive-button listener, so that button lands
			// here and super.onClick reports the picked date.
			super.onClick(dialog, which);
		}
	}
}
