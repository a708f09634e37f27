package com.android.screen.component.picker;

import android.content.Context;

/** The expected industry of the job intention form, from the industry list. */
public class IndustryPickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public IndustryPickerDialog(Context context) {
		super(context, "期望行业", "1");
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClickWorkPosition(option);
		}
	}
}
