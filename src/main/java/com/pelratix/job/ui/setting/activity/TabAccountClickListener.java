/*
 * Switches the account screen to page 0 and highlights the first tab. selectTab is also called
 * directly, because ViewPager fires no page selection when page 0 is already showing.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击帐号tab
 */
class TabAccountClickListener extends DebouncedClickListener {
    final ModifyAccountActivity activity;

    TabAccountClickListener(ModifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.viewPager.setCurrentItem(0);
        activity.selectTab(0);
    }
}
