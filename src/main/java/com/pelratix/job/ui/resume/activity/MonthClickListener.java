/*
 * Base for the start and end month fields: a subclass supplies onSetData from OnCustomListener,
 * and the dialog is given this listener so a picked value reaches it.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.OnCustomListener;

/**
 * Opens a month picker (created once); the chosen "yyyy.MM" goes to onSetData.
 */
abstract class MonthClickListener implements View.OnClickListener, OnCustomListener {
	private DatePickerDialog dialog;

	@Override
	public void onClick(View v) {
		// The dialog is built on the first tap with that view's context and the same instance is
		// reused for later taps.
		if (dialog == null) {
			dialog = new DatePickerDialog(v.getContext(), 2010, 10, 2009, this);
		}
		// The isShowing check keeps a second tap from calling show on a dialog already open.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
