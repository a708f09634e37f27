package com.android.screen.component.picker;

import android.content.Context;

import com.pelratix.job.data.choose.ChooseDataManager;

/** The expected monthly salary of the job intention form, from the salary ranges. */
public class SalaryPickerDialog extends ChoicePickerDialog {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public SalaryPickerDialog(Context context) {
		super(context, "期望月薪", ChooseDataManager.SALARY_RANGE);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	void onPicked(WorkPositionInfo option) {
		if (callback != null) {
			callback.onClickWorkPosition(option);
		}
	}
}
