/*
 * The setters forward to AlertDialog's title, message and button setters, with positive and
 * negative in their fixed slots, so setting one of them twice replaces the earlier text and
 * listener.
 */
package com.android.screen.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A question with a title, a text and two buttons; a null listener only closes the dialog. */
public class ConfirmDialog extends AlertDialog {
	public ConfirmDialog(Context context) {
		super(context);
	}

	public void setTitleText(String title) { setTitle(title); }
	public void setContentText(String text) { setMessage(text); }
	public void setPositiveButton(String text, DialogInterface.OnClickListener l) { setButton(BUTTON_POSITIVE, text, l); }
	public void setNegativeButton(String text, DialogInterface.OnClickListener l) { setButton(BUTTON_NEGATIVE, text, l); }
}
