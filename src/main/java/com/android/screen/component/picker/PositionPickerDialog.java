/*
 * Adds to PositionPicker a callback that receives each pick as a WorkPositionInfo, with the picked
 * id as its code. It registers itself as the OnPickCallback, and the context passed must be an
 * Activity.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

/** The expected function of the job intention form, from the position list. */
public class PositionPickerDialog extends PositionPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClick(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public PositionPickerDialog(Context context) {
		super((Activity) context);
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			callback.onClick(new WorkPositionInfo(name, id));
		}
	}
}
