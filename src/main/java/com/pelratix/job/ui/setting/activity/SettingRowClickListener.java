/*
 * Click handler that behaves like SettingButtonClickListener: the clicked view goes unchanged to
 * SettingActivity.onItemClick.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class SettingRowClickListener extends DebouncedClickListener {

	final SettingActivity activity;

	SettingRowClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		activity.onItemClick(view);
	}
}
