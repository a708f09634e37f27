/*
 * Lets callers use 1-based months while the platform dialog uses 0-based ones: the constructor
 * subtracts one and onDateSet adds it back. The DatePickerCallBack constructor adapts that
 * callback into an OnDateSet, so the rest of the class deals with one callback type only.
 */
package com.android.screen.component;

import android.content.Context;
import android.widget.DatePicker;

/**
 * A date picker starting at year-month-day (month 1-12) that hands the chosen date on with a 1-based month, to either
 * form of callback.
 */
public class DatePickerDialog extends android.app.DatePickerDialog implements android.app.DatePickerDialog.OnDateSetListener {
	public interface OnDateSet {
		void onDateSet(int year, int monthOfYear, int dayOfMonth);

		/** The picker's second choice ("至今", still there), when it has one. */
		default void onRangeSelected(int rangeIndex, int monthSelected) {}
	}

	public interface DatePickerCallBack {
		void onDateSeleted(int[] date);

		default void onRangeSelected(int rangeIndex, int monthSelected) {}
	}

	final OnDateSet onDateSet;

	public DatePickerDialog(Context context, int year, int month, int day, OnDateSet onDateSet) {
		// this cannot be handed to super during construction, so the listener starts as null and
		// is set just below; month 3 here reaches the platform as 2.
		super(context, null, year, month - 1, day);
		this.onDateSet = onDateSet;
		setOnDateSetListener(this);
	}

	public DatePickerDialog(Context context, int year, int month, int day, final DatePickerCallBack callback) {
		this(context, year, month, day, new OnDateSet() {
			public void onDateSet(int y, int m, int d) { callback.onDateSeleted(new int[] {y, m, d}); }

			public void onRangeSelected(int rangeIndex, int monthSelected) { callback.onRangeSelected(rangeIndex, monthSelected); }
		});
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		onDateSet.onDateSet(year, month + 1, day);
	}
}
