package com.pelratix.job.component;

import java.util.ArrayList;

/**
 * Serves fragments from the given list, which is kept by reference.
 */
public class ContentPagerAdapter extends android.support.v4.a.ai {
    private int         currentPosition = -1;
    private android.support.v4.a.x     fragmentManager;
    private ArrayList<android.support.v4.a.n> fragments;

    public ContentPagerAdapter(android.support.v4.a.x fragmentManager, ArrayList<android.support.v4.a.n> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    /**
     * Returns the fragment at position; b() returns the list size.
     */
    @Override
    public android.support.v4.a.n a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

}
