/*
 * Offers four fixed texts, numbered "1" to "4" in the order written. It passes a pick to its
 * callback as a WorkPositionInfo of the text and that number. With no callback set, a pick is
 * dropped.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

/** When the job seeker can start, on the job intention form. */
public class ReadyTimePickerDialog extends OptionPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public ReadyTimePickerDialog(Context context) {
		super((Activity) context, "到岗时间", new String[] {"随时", "一周内", "一个月内", "三个月内"});
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			callback.onClickWorkPosition(new WorkPositionInfo(name, id));
		}
	}
}
