/*
 * Shows the city chooser list through OptionPicker and hands each pick to the one callback set, as
 * a WorkPositionInfo. The context passed must be an Activity, since it is cast.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

/** The expected city of the job intention form, from the city list. */
public class AreaPickerDialog extends OptionPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClick(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public AreaPickerDialog(Context context) {
		super((Activity) context, "期望地点", "0");
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			// The name goes first, so the picked id becomes the code.
			callback.onClick(new WorkPositionInfo(name, id));
		}
	}
}
