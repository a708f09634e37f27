package com.android.lib.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.android.screen.component.dialog.MessageDialog;
import com.pelratix.job.component.dialog.InputDialog;

/** A message in a dialog, with an optional title; its confirm button is reported to the callback as the option given. */
public class AlertHelper {
	private final Context context;

	public AlertHelper(Context context) {
		this.context = context;
	}

	public void show(String title, final String text, final int option, final InputDialog.InputSelectCallBack callback) {
		final MessageDialog dialog = new MessageDialog(context);
		if (title != null) {
			dialog.setTitleText(title);
		}
		dialog.setMessage(text);
		dialog.setOnConfirmListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				callback.onSelect((EditText) null, text, option);
			}
		});
		dialog.show();
	}
}
