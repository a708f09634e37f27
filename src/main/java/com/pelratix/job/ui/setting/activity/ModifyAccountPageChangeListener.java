/*
 * Keeps the account screen's tab header in step with swipes. Each page selection calls selectTab
 * with the page index, while scroll offsets and scroll-state changes are ignored.
 */
package com.pelratix.job.ui.setting.activity;

import android.support.v4.view.ViewPager;

class ModifyAccountPageChangeListener implements ViewPager.OnPageChangeListener {
	final ModifyAccountActivity activity;

	ModifyAccountPageChangeListener(ModifyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.selectTab(index);
	}

	@Override
	public void onPageScrolled(int index, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}
}
