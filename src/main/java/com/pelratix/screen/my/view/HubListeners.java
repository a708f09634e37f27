/*
 * Keep the hub tab bar and its pager in step for both the applicant and recruiter screens. A tab
 * chosen in the bar asks the screen to select that page, and a page reached by swiping updates the
 * tab state and stores its index in currentIndex.
 */
package com.pelratix.screen.my.view;

import android.support.v4.view.ViewPager;

import com.android.screen.component.ItemChangedListener;

/** A tab picked in the title bar shows its page. */
final class ApplicantItemChangedListener implements ItemChangedListener {
	private final WAL_ApplicantManage s;

	ApplicantItemChangedListener(WAL_ApplicantManage screen) { s = screen; }

	public void onItemChanged(int index) { s.selectTab(index); }
}

/** A page swiped to marks its tab. */
final class ApplicantPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final WAL_ApplicantManage s;

	ApplicantPageChangeListener(WAL_ApplicantManage screen) { s = screen; }

	@Override
	public void onPageSelected(int position) {
		s.updateTabState(position);
		// currentIndex follows each selected page and is written after the tab state is updated.
		s.currentIndex = position;
	}
}

final class RecruiterItemChangedListener implements ItemChangedListener {
	private final WAL_RecruiterManage s;

	RecruiterItemChangedListener(WAL_RecruiterManage screen) { s = screen; }

	public void onItemChanged(int index) { s.selectTab(index); }
}

final class RecruiterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final WAL_RecruiterManage s;

	RecruiterPageChangeListener(WAL_RecruiterManage screen) { s = screen; }

	@Override
	public void onPageSelected(int position) {
		s.updateTabState(position);
		s.currentIndex = position;
	}
}
