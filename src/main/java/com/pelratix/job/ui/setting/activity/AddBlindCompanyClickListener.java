/*
 * Click handler that, when the activity's submitDomains check passes, logs an analytics event and
 * sends the activity's blockDomain to PrivacyPresenter.updatePrivacy with null as the second
 * argument.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.ui.setting.PrivacyPresenter;

class AddBlindCompanyClickListener extends DebouncedClickListener {

	final PrivacySettingActivity activity;

	AddBlindCompanyClickListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		// submitDomains gates the whole action: when it returns false, neither the event nor the
		// update runs.
		if (activity.submitDomains()) {
			UmengAnalytics.onEvent(activity, "click_addBlindCompany", "set_privacy");
			((PrivacyPresenter) activity.myPresenter).updatePrivacy(activity.blockDomain, null);
		}
	}
}
