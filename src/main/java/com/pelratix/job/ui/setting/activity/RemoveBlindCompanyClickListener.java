/*
 * Click handler bound to one company row: it logs an analytics event, reads the row's tag as a
 * String, and passes both the activity's joinDomains result for that value and the value itself to
 * PrivacyPresenter.updatePrivacy.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.NameActionView;
import com.pelratix.job.ui.setting.PrivacyPresenter;

class RemoveBlindCompanyClickListener extends DebouncedClickListener {

	final NameActionView companyView;
	final PrivacySettingActivity activity;

	RemoveBlindCompanyClickListener(PrivacySettingActivity activity,
			NameActionView companyView) {
		this.activity = activity;
		this.companyView = companyView;
	}

	@Override
	public void onDebouncedClick(View v) {
		UmengAnalytics.onEvent(activity, "click_cancelBlindCompany", "set_privacy");
		// The tag must hold a String or null; a tag of any other type throws ClassCastException.
		String unition = (String) companyView.getTag();
		((PrivacyPresenter) activity.myPresenter).updatePrivacy(activity.joinDomains(unition), unition);
	}
}
