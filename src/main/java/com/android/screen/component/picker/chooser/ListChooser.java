/*
 * Builds the OptionChooser dialog of its options once and keeps it. Settings made through
 * getWindow before show therefore still hold when show reuses the same dialog. The target may
 * change later with setTargetView, because the built dialog reads it only when an option is
 * tapped.
 */
package com.android.screen.component.picker.chooser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/** The option chooser given its field and callback at once; its one dialog is made when first shown or asked for. */
public class ListChooser extends OptionChooser {
	private final InputSelectCallBack callback;
	private AlertDialog dialog;

	public ListChooser(Context context, String[] options, TextView target, InputSelectCallBack callback) {
		super(context, options);
		this.callback = callback;
		// The layout argument is not used by bind, so null is enough.
		bind(null, target, callback);
	}

	public void setTargetView(TextView target) {
		bind(null, target, callback);
	}

	/** The window of the chooser's dialog (e.g. to set its animations before it shows). */
	public Window getWindow() {
		if (dialog == null) {
			dialog = build();
		}
		return dialog.getWindow();
	}

	@Override
	public void show() {
		if (dialog == null) {
			dialog = build();
		}
		dialog.show();
	}
}
