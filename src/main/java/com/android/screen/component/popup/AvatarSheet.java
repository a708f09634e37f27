/*
 * Shows an AlertDialog with three buttons and runs the album or camera request of the given
 * AvatarPicker for the first two.
 */
package com.android.screen.component.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The choice between album and camera for a new avatar. */
public class AvatarSheet extends AlertDialog implements DialogInterface.OnClickListener {
	private final AvatarPicker picker;

	public AvatarSheet(Activity activity, AvatarPicker picker) {
		super(activity);
		this.picker = picker;
		setTitle("\u8bbe\u7f6e\u5934\u50cf");
		setButton(BUTTON_POSITIVE, "\u4ece\u76f8\u518c\u9009\u62e9", this);
		setButton(BUTTON_NEUTRAL, "\u62cd\u7167", this);
		// The cast picks the listener overload; a button without a listener just closes the
		// dialog.
		setButton(BUTTON_NEGATIVE, "\u53d6\u6d88", (DialogInterface.OnClickListener) null);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			picker.album();
		} else {
			picker.camera();
		}
	}
}
