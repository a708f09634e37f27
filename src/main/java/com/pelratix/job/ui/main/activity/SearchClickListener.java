/*
 * Handles a tap on the search bar by first recording an analytics event and then asking the owning
 * fragment to show its search frame.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;

/**
 * 搜索栏单击监听器
 *
 */
class SearchClickListener implements View.OnClickListener {

    final PositionSearchFragment owner;

    SearchClickListener(PositionSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 友盟统计
        UmengAnalytics.onEvent(owner.getHostActivity(), "click_searchtext", "job_index");
        owner.showSearchFrame();
    }
}
