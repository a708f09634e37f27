/*
 * Runs the first-start introduction. The pager adapter shows a fixed list of page views, and the
 * page change listener moves the lit indicator dot and records the page in
 * WAL_Introduction.currentPage. The gesture listener reads that field to detect a left swipe off
 * the last page. Page positions index the indicators directly, so both lists must be the same
 * length.
 */
package com.pelratix.screen.introduction;

import java.util.ArrayList;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.core.app.ActivityNavigator;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.screen.login.view.WAL_Login;

/** The introduction's pages. */
final class IntroductionPagerAdapter extends PagerAdapter {
	private final ArrayList views;

	IntroductionPagerAdapter(ArrayList views) {
		this.views = views;
	}

	public int getCount() {
		return views.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, since instantiateItem returns the view.
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// The same view instance is added each time its page is instantiated. destroyItem removing
		// it is what lets it be added again later.
		container.addView((View) views.get(position));
		return views.get(position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/** The dot of the shown page is lit. */
final class IntroductionPageChangeListener implements ViewPager.OnPageChangeListener {
	private final WAL_Introduction screen;

	IntroductionPageChangeListener(WAL_Introduction screen) {
		this.screen = screen;
	}

	public void onPageSelected(int position) {
		((ImageView) screen.indicators.get(screen.currentPage)).setEnabled(false);
		((ImageView) screen.indicators.get(position)).setEnabled(true);
		// This field is updated last, because the lines above read it to switch off the old page's
		// dot first. Doing it in the other order would leave two dots lit.
		screen.currentPage = position;
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	public void onPageScrollStateChanged(int state) {}
}

/**
 * A swipe to the left on the last page leaves the introduction for good and opens the login. The page is the one shown
 * when the swipe began: the pager has already moved on when the swipe ends.
 */
final class IntroductionGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final WAL_Introduction screen;
	private int downPage;

	IntroductionGestureListener(WAL_Introduction screen) {
		this.screen = screen;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downPage = screen.currentPage;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling counts only when it began on the last page and moved left more than 100
		// pixels. For example, x from 600 to 450 gives 150 and passes, while 450 to 400 gives 50
		// and does not. e1 can be null, so it is checked first.
		if (e1 != null && downPage == screen.indicators.size() - 1 && e1.getX() - e2.getX() > 100) {
			// The first-start flag is cleared before the login opens. finish then removes the
			// introduction from the back stack.
			SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
			ActivityNavigator.getInstance().openScreen(WAL_Login.class);
			screen.finish();
			return true;
		}
		return false;
	}
}
