/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page's key is the view itself, added
 * to the container when shown and removed when dropped.
 */
package com.pelratix.screen.dest.fragment.my.published;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The pages of a tab hub, one view each, in tab order. */
public class PublishedPagerAdapter extends PagerAdapter {
	private final List<?> pages;

	public PublishedPagerAdapter(List<?> pages) { this.pages = pages; }

	public int getCount() { return pages.size(); }

	/**
	 * Identity comparison works because instantiateItem returns the page view itself as its key.
	 */
	public boolean isViewFromObject(View view, Object object) { return view == object; }

	public Object instantiateItem(ViewGroup container, int position) {
		// The list must hold Views; any other element makes this cast fail at run time.
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}

	public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
}
