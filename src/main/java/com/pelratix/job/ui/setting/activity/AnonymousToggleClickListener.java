/*
 * Click handler that reads the anonymous checkbox, records one of two analytics events, and passes
 * a "1" or "0" flag to PrivacyPresenter.checkPrivacyItem.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.ui.setting.PrivacyPresenter;

class AnonymousToggleClickListener extends DebouncedClickListener {

	final PrivacySettingActivity activity;

	AnonymousToggleClickListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		String privacy;
		// A checked box maps to "1" with the close event, and an unchecked box to "0" with the
		// open event; the state is read when the click is handled.
		if (activity.anonymousCheck.isChecked()) {
			UmengAnalytics.onEvent(activity, "click_closeAnonymous", "set_privacy");
			privacy = "1";
		} else {
			UmengAnalytics.onEvent(activity, "click_openAnonymous", "set_privacy");
			privacy = "0";
		}
		((PrivacyPresenter) activity.myPresenter).checkPrivacyItem(privacy);
	}
}
