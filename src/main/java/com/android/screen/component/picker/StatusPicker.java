/*
 * Offers two fixed texts, which OptionPicker numbers "1" and "2" in the order written.
 */
package com.android.screen.component.picker;

import android.app.Activity;

/** Picks a recruiter's hiring status (ids "1", "2"). */
public class StatusPicker extends OptionPicker {
	public StatusPicker(Activity activity) {
		super(activity, "招聘状态", new String[] {"正在招聘", "暂不招聘"});
	}
}
