/*
 * Shows a single-choice AlertDialog. A tap closes it, tells the bound callback the field, the text
 * and the index, and then calls the item listener with a new view tagged by that index. The
 * target, callback and listener are read when the tap happens, so binding after the dialog is
 * built still counts.
 */
package com.android.screen.component.picker.chooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * A list of texts to pick one from, shown as a dialog. Given its options and a field, the pick goes to the
 * InputSelectCallBack with the field and the index; shown from a string array, the item listener gets a view whose
 * tag is the index, and the current value ("3" to "0" for the indexes 0 to 3) is shown checked.
 */
public class OptionChooser {
	public interface InputSelectCallBack {
		void onSelect(TextView view, String selected, int optionId);
	}

	private Context context;
	private String[] options;
	private TextView target;
	private InputSelectCallBack callback;
	private View.OnClickListener listener;

	public OptionChooser() {
	}

	public OptionChooser(Context context, String[] options) {
		this.context = context;
		this.options = options;
	}

	/** The field the pick is for and who is told of it. */
	public void bind(View layout, TextView target, InputSelectCallBack callback) {
		this.target = target;
		this.callback = callback;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		open(context, null, options, -1);
	}

	public void show(Activity activity, String title, int arrayRes, String current) {
		open(activity, title, activity.getResources().getStringArray(arrayRes),
				TextUtils.isEmpty(current) ? -1 : 3 - Integer.parseInt(current));
	}

	private void open(final Context context, String title, final String[] items, int checked) {
		build(context, title, items, checked).show();
	}

	/** The dialog of the options given at construction, not shown yet. */
	protected AlertDialog build() {
		// Uses the constructor's context and options with no title or checked row, the same as
		// show().
		return build(context, null, options, -1);
	}

	private AlertDialog build(final Context context, String title, final String[] items, int checked) {
		return new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checked,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Closes first, so the dialog is gone whatever the callback or the
						// listener do next.
						dialog.dismiss();
						if (callback != null) {
							callback.onSelect(target, items[which], which);
						}
						if (listener != null) {
							// The view only carries the index as an Integer tag and is never
							// attached to a layout.
							View v = new View(context);
							v.setTag(which);
							listener.onClick(v);
						}
					}
				}).create();
	}
}
