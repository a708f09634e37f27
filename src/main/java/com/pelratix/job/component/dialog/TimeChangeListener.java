/*
 * Copies each hour and minute the time picker reports, 0-23 in its 24-hour mode, into the dialog's
 * fields for the confirm listener.
 */
package com.pelratix.job.component.dialog;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {


	final DateTimePickerDialog owner;

	TimeChangeListener( DateTimePickerDialog dateTimePickerDialog)
	{
		super();
		owner = dateTimePickerDialog;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hour, int minute) {
		owner.hour = hour;
		owner.minute = minute;
	}
}
