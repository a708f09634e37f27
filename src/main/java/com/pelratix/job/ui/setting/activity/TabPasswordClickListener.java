/*
 * Switches the account screen to page 1 and highlights the second tab. selectTab is also called
 * directly, because ViewPager fires no page selection when page 1 is already showing.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击密码tab
 */
class TabPasswordClickListener extends DebouncedClickListener {
    final ModifyAccountActivity activity;

    TabPasswordClickListener(ModifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.viewPager.setCurrentItem(1);
        activity.selectTab(1);
    }
}
