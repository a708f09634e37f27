/*
 * Handles taps on the employ row of the recruiter panel: it resets the presenter, switches back to
 * the personal panel and logs an analytics event.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.ui.main.MyPresenter;

class EmployClickListener implements View.OnClickListener {
    final MyFragment owner;

    EmployClickListener(MyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MyPresenter) owner.presenter).reset();
        owner.showMyPanel();
        UmengAnalytics.onEvent(owner.getHostActivity(), "click_employ", "myrecruit_index");
    }
}
