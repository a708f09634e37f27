/*
 * Returning false from both touch methods means the pager neither takes a gesture from its
 * children nor handles one itself, so only calls from code such as setCurrentItem change the page.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A pager whose pages change only when the screen picks one: a swipe does not move it. */
public class WViewPagerNoMove extends WViewPager {
	public WViewPagerNoMove(Context context) {
		super(context);
	}

	public WViewPagerNoMove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
