package com.android.screen.component.picker;

import android.content.Context;

/** The expected city of the job intention form, from the city list. */
public class AreaPickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClick(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public AreaPickerDialog(Context context) {
		super(context, "期望地点", "0");
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClick(option);
		}
	}
}
