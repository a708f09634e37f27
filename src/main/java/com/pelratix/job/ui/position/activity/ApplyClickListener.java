/*
 * Handles taps on the position detail apply button, debounced through DebouncedClickListener.
 * Without a session it logs a register-intent analytics event and pushes the login screen. With a
 * session it logs the apply event and asks the fragment's presenter to check and then apply for
 * the fragment's positionId.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.position.PositionOperatePresenter;

class ApplyClickListener extends DebouncedClickListener {
    final PositionDetailFragment fragment;

    ApplyClickListener(PositionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (!MyApplication.hasSession()) {
            UmengAnalytics.onEvent(fragment.getActivity(), "click_applyRegister",
                    "job_detail");
            MenuControl.getInstance().pushScreen(LoginActivity.class);
        } else {
            UmengAnalytics.onEvent(fragment.getActivity(), "click_apply", "job_detail");
            // The cast relies on fragment.presenter being the PositionOperatePresenter that
            // PositionDetailFragment.createPresenter builds; any other presenter type throws
            // ClassCastException here.
            PositionOperatePresenter presenter =
                    (PositionOperatePresenter) fragment.presenter;
            presenter.checkThenApply(fragment.positionId);
        }
    }
}
