/*
 * Confirm-button handler that PositionDetailFragment.showApplyDialog attaches for code 211. It
 * logs an analytics event, pushes the resume editing screen and then dismisses the dialog it was
 * given.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.ui.resume.activity.EditResumeActivity;

class ChangeAreaClickListener extends DebouncedClickListener {
    final PositionDetailFragment fragment;
    final InputDialog dialog;

    ChangeAreaClickListener(PositionDetailFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        UmengAnalytics.onEvent(fragment.getActivity(), "click_changeArea", "job_detail");
        MenuControl.getInstance().pushScreen(EditResumeActivity.class);
        // Only the InputDialog passed at construction is dismissed; the listener holds no other
        // state.
        dialog.dismiss();
    }
}
