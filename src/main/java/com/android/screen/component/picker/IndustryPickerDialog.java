/*
 * Adds to IndustryPicker a callback that receives each pick as a WorkPositionInfo, with the name
 * first and the picked id as its code. It registers itself as the picker's OnPickCallback, so
 * another setOnPickCallback call would cut this callback off.
 */
package com.android.screen.component.picker;

import android.app.Activity;
import android.content.Context;

/** The expected industry of the job intention form, from the industry list. */
public class IndustryPickerDialog extends IndustryPicker implements OptionPicker.OnPickCallback {
	public interface OnRightButtonCallback {
		void onClickWorkPosition(WorkPositionInfo option);
	}

	private OnRightButtonCallback callback;

	public IndustryPickerDialog(Context context) {
		super((Activity) context);
		setOnPickCallback(this);
	}

	public void setOnRightButtonCallback(OnRightButtonCallback callback) { this.callback = callback; }

	public void onPick(String id, String name) {
		if (callback != null) {
			callback.onClickWorkPosition(new WorkPositionInfo(name, id));
		}
	}
}
