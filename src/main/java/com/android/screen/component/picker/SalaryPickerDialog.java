/*
 * Lists the salary ranges that ChooseDataManager keeps under SALARY_RANGE. When they are not held
 * yet, OptionPicker.show loads them with loadSalaryRange before opening. Each pick reaches the
 * callback as a WorkPositionInfo of the range's name and id.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

import com.pelratix.job.data.choose.ChooseDataManager;

/** The expected monthly salary of the job intention form, from the salary ranges. */
public class SalaryPickerDialog extends OptionPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public SalaryPickerDialog(Context context) {
		super((Activity) context, "期望月薪", ChooseDataManager.SALARY_RANGE);
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			callback.onClickWorkPosition(new WorkPositionInfo(name, id));
		}
	}
}
