package com.android.screen.component.picker;

import android.content.Context;

/** The job-seeking status of the job intention form. */
public class JobStatusPickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public JobStatusPickerDialog(Context context) {
		super(context, "求职状态", null, "正在找工作", "在职，看看机会", "暂时不想找工作");
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClickWorkPosition(option);
		}
	}
}
