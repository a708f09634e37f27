/*
 * Copies each date the picker reports into the dialog's fields, which the confirm listener later
 * formats.
 */
package com.pelratix.job.component.dialog;

import android.widget.DatePicker;

class DateChangeListener implements DatePicker.OnDateChangedListener {


	final DateTimePickerDialog owner;

	DateChangeListener( DateTimePickerDialog dateTimePickerDialog)
	{
		super();
		owner = dateTimePickerDialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		owner.year = year;
		// DatePicker months are 0-based, as the dialog keeps them
		owner.month = month;
		owner.day = day;
	}
}
