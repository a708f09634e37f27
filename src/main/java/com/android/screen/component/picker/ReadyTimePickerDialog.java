package com.android.screen.component.picker;

import android.content.Context;

/** When the job seeker can start, on the job intention form. */
public class ReadyTimePickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public ReadyTimePickerDialog(Context context) {
		super(context, "到岗时间", null, "随时", "一周内", "一个月内", "三个月内");
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClickWorkPosition(option);
		}
	}
}
