/*
 * Click handler for choice fields. It reads the string-array resource arrayId and shows its items
 * as a dialog list. On a choice, it writes the item into the clicked view and then calls onChoice.
 */
package com.pelratix.job.ui.resume.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Offers the items of a string array; the chosen one is shown on the clicked view and handed to
 * onChoice.
 */
abstract class ChoiceClickListener implements View.OnClickListener {
	private final int arrayId;

	ChoiceClickListener(int arrayId) {
		this.arrayId = arrayId;
	}

	abstract void onChoice(String item);

	@Override
	public void onClick(final View v) {
		// Items are read at click time from the clicked view's resources.
		final String[] items = v.getResources().getStringArray(arrayId);
		new AlertDialog.Builder(v.getContext()).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView) v).setText(items[which]);
				onChoice(items[which]);
			}
		}).show();
	}
}
