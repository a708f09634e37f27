/*
 * Page n is fragments.get(n) and the count is read from the list on each call;
 * FragmentPagerAdapter reuses fragments it has already added to the manager, so replacing a list
 * entry later does not replace a shown page.
 */
package com.android.screen.component;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** One page for each fragment of the list, in its order. */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
