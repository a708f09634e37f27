/*
 * Click handler that forwards the clicked view unchanged to SettingActivity.onItemClick.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class SettingButtonClickListener extends DebouncedClickListener {

	final SettingActivity activity;

	SettingButtonClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		activity.onItemClick(view);
	}
}
