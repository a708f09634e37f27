package com.pelratix.job.ui.setting.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.ToastHelper;

class ScoreClickListener extends DebouncedClickListener {

	final SettingActivity activity;

	ScoreClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		UmengAnalytics.onEvent(activity, "click_score", "set_page");
		// The market: scheme opens this app's page in whichever store app handles it.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// A device with no store app throws ActivityNotFoundException; a toast is shown instead of
		// crashing.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastHelper.showShort(activity, "未找到App市场");
		}
	}
}
