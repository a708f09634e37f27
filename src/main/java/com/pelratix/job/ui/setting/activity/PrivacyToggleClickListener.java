/*
 * Click handler that turns the close-resume checkbox state into "1" when checked or "0" otherwise
 * and passes it to PrivacyPresenter.removePrivacy.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.ui.setting.PrivacyPresenter;

class PrivacyToggleClickListener extends DebouncedClickListener {

	final PrivacySettingActivity activity;

	PrivacyToggleClickListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		String privacy = activity.closeResumeCheck.isChecked() ? "1" : "0";
		((PrivacyPresenter) activity.myPresenter).removePrivacy(privacy);
	}
}
