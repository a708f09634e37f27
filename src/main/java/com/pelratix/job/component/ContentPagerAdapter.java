/*
 * Supplies pager pages from a caller-supplied fragment list, held by reference rather than copied,
 * so changes to that list change what getItem and getCount report.
 */
package com.pelratix.job.component;

import java.util.ArrayList;

public class ContentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private int         currentPosition = -1;
    private android.support.v4.app.FragmentManager     fragmentManager;
    private ArrayList<android.support.v4.app.Fragment> fragments;

    public ContentPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, ArrayList<android.support.v4.app.Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // Stores the list itself; page positions map one-to-one to its indices.
        this.fragments = fragments;
    }

    /**
     * Returns the fragment at position; getCount() returns the list size.
     */
    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
