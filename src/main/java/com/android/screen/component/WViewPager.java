/*
 * A ViewPager subclass with no behaviour of its own; its two constructors let it be created in
 * code or inflated from XML, and WViewPagerNoMove extends it.
 */
package com.android.screen.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the older screens' tab pages. */
public class WViewPager extends ViewPager {
	public WViewPager(Context context) {
		super(context);
	}

	public WViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
