/*
 * Handles taps on the recruit row of the personal panel: it resets the presenter, switches to the
 * recruiter panel, which may show an auth toast, and logs an analytics event.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.ui.main.MyPresenter;

class RecruitClickListener implements View.OnClickListener {
    final MyFragment owner;

    RecruitClickListener(MyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MyPresenter) owner.presenter).reset();
        owner.showRecruitPanel();
        UmengAnalytics.onEvent(owner.getHostActivity(), "click_recruitSuccess", "myjob_index");
    }
}
