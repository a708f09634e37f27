/*
 * Passes 1900 as the third argument, which is above 31, so the parent runs in month mode and opens
 * in January. There is no listener until setListener is called.
 */
package com.pelratix.job.component.dialog;

import android.content.Context;

import java.util.Calendar;

/**
 * Picks the month work started ("yyyy.MM"), opening the given number of years back.
 */
public class WorkTimePickerDialog extends DatePickerDialog {

	public WorkTimePickerDialog(Context context, int yearsBack) {
		super(context, Calendar.getInstance().get(Calendar.YEAR) - yearsBack, 1, 1900, null);
	}
}
