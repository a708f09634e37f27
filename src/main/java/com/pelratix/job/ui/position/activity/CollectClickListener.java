/*
 * Decides what a tap on the collect button sends. A logged-out user gets an analytics event and
 * the login screen. For a logged-in user, the fragment's collectPending flag is checked first and
 * detailBean.getIsCollect() second, to choose between collectPosition and uncollectPosition on the
 * presenter. The presenter's later onCollected or onUncollected callback updates the bean and
 * plays the button animation.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.position.PositionOperatePresenter;

class CollectClickListener extends DebouncedClickListener {
    final PositionDetailFragment fragment;

    CollectClickListener(PositionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // hasSession is checked on every tap, so logging in elsewhere changes the branch without
        // the listener being rebuilt.
        if (!MyApplication.hasSession()) {
            UmengAnalytics.onEvent(fragment.getActivity(), "click_collectRegister",
                    "job_detail");
            MenuControl.getInstance().pushScreen(LoginActivity.class);
        } else {
            // A pending collect always sends collectPosition, even when the bean already shows it
            // collected.
            if (fragment.collectPending) {
                UmengAnalytics.onEvent(fragment.getActivity(), "click_collect",
                        "job_detail");

                PositionOperatePresenter presenter =
                        (PositionOperatePresenter) fragment.presenter;
                presenter.collectPosition(fragment.positionId);
            } else {
                // isCollect 0 sends collectPosition; any other value sends uncollectPosition, which
                // logs no analytics event.
                if (fragment.detailBean.getIsCollect() == 0) {
                    UmengAnalytics.onEvent(fragment.getActivity(), "click_collect",
                            "job_detail");
                    PositionOperatePresenter presenter =
                            (PositionOperatePresenter) fragment.presenter;
                    presenter.collectPosition(fragment.positionId);
                } else {
                    // Example: with collectPending false and isCollect 1, a tap calls
                    // uncollectPosition. Once onUncollected sets isCollect to 0, the next tap
                    // calls collectPosition.
                    PositionOperatePresenter presenter =
                            (PositionOperatePresenter) fragment.presenter;
                    presenter.uncollectPosition(fragment.positionId);
                }
            }
        }
    }
}
