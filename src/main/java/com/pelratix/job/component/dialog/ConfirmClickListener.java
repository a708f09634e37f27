/*
 * Sends the picker dialog's held date and time to its callback, if there is one, then dismisses
 * the dialog.
 */
package com.pelratix.job.component.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {


	final DateTimePickerDialog owner;

	ConfirmClickListener( DateTimePickerDialog dateTimePickerDialog)
	{
		super();
		owner = dateTimePickerDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			StringBuffer sb = new StringBuffer();
			// Month is stored 0-based, so 1 is added; no field is zero-padded, so hour 9 and
			// minute 5 come out as 9:5.
			sb.append(owner.year).append("-").append(owner.month + 1).append("-")
					.append(owner.day).append(" ").append(owner.hour)
					.append(":").append(owner.minute);
			owner.callback.onDateTimeSelected(sb.toString());
		}
		owner.dismiss();
	}
}
