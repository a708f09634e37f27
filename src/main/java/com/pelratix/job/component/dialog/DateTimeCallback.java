/*
 * Receives the chosen date and time as year-month-day hour:minute text.
 */
package com.pelratix.job.component.dialog;

public interface DateTimeCallback {

	void onDateTimeSelected(String date);
}
