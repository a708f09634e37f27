package com.android.screen.component.picker;

import android.content.Context;

/** The expected function of the job intention form, from the position list. */
public class PositionPickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClick(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public PositionPickerDialog(Context context) {
		super(context, "期望职能", "2");
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClick(option);
		}
	}
}
