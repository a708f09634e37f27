/*
 * Subclass of the platform date dialog that acts as its own OnDateSetListener and forwards every
 * choice to an OnCustomListener with status 0.
 */
package com.pelratix.job.component.dialog;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Date picker. A third number of 1 to 31 is a day: the chosen date goes to the listener as
 * {year, month, day}. A larger third number is a year, the earliest offered: the picker then
 * chooses a month and hands on "yyyy.MM".
 */
public class DatePickerDialog extends android.app.DatePickerDialog implements
		android.app.DatePickerDialog.OnDateSetListener {
	private final boolean monthOnly;
	private OnCustomListener listener;

	public DatePickerDialog(Context context, int year, int month, int dayOrFirstYear,
			OnCustomListener listener) {
		// month is taken 1-based and shifted to the platform's 0-based month. In month mode the
		// day is forced to 1, so (2020, 3, 1990) opens on 1 March 2020.
		super(context, null, year, month - 1, dayOrFirstYear > 31 ? 1 : dayOrFirstYear);
		monthOnly = dayOrFirstYear > 31;
		this.listener = listener;
		setOnDateSetListener(this);
	}

	public void setListener(OnCustomListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// With no listener set, the choice is dropped.
		if (listener == null) {
			return;
		}
		if (monthOnly) {
			// Converts back to a 1-based month: picking March 2020 gives "2020.03". Locale.US
			// keeps the digits ASCII.
			listener.onSetData(0, String.format(Locale.US, "%d.%02d", year, month + 1));
		} else {
			// The month is 1-based here too, and all three values are boxed into an Object array.
			listener.onSetData(0, new Object[] { year, month + 1, day });
		}
	}
}
