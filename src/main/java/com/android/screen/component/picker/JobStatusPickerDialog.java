/*
 * Offers three fixed status texts, numbered "1" to "3" in the order written. It passes a pick to
 * its callback as a WorkPositionInfo of the text and that number. With no callback set, a pick is
 * dropped.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

/** The job-seeking status of the job intention form. */
public class JobStatusPickerDialog extends OptionPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public JobStatusPickerDialog(Context context) {
		super((Activity) context, "求职状态", new String[] {"正在找工作", "在职，看看机会", "暂时不想找工作"});
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			callback.onClickWorkPosition(new WorkPositionInfo(name, id));
		}
	}
}
