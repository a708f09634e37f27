package com.android.screen.component.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * A single-choice list of a string array; the item listener gets a view whose tag is the position picked. The
 * current value ("3" to "0" for the positions 0 to 3) is shown checked.
 */
public class OptionChooser {
	private View.OnClickListener listener;

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void show(final Activity activity, String title, int arrayRes, String current) {
		String[] items = activity.getResources().getStringArray(arrayRes);
		int checked = TextUtils.isEmpty(current) ? -1 : 3 - Integer.parseInt(current);
		new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (listener != null) {
					View v = new View(activity);
					v.setTag(which);
					listener.onClick(v);
				}
			}
		}).show();
	}
}
