/*
 * Callback contract of the picker dialogs. The type of data depends on the dialog;
 * DatePickerDialog sends a String or an Object array.
 */
package com.pelratix.job.component.dialog;

/**
 * Receives what a picker dialog chose: a status code and the chosen value.
 */
public interface OnCustomListener {
	void onSetData(int status, Object data);
}
