/*
 * Cancel-button handler for the apply-error dialog built by
 * PositionDetailFragment.showApplyDialog. The code captured at construction picks the action: open
 * phone verification, open resume editing, or call applyPosition again. The dialog is dismissed
 * afterwards in every case.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.ui.position.PositionOperatePresenter;
import com.pelratix.job.ui.resume.activity.EditResumeActivity;

class ErrorDialogClickListener extends DebouncedClickListener {
    final PositionDetailFragment fragment;
    final int errorCode;
    final InputDialog dialog;

    ErrorDialogClickListener(PositionDetailFragment fragment, int errorCode,
                             InputDialog dialog) {
        this.fragment = fragment;
        this.errorCode = errorCode;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A code with no case leaves the switch without doing anything, so the tap only closes the
        // dialog.
        switch (errorCode) {
            // phone not verified
            case 204:
                UmengAnalytics.onEvent(fragment.getActivity(), "click_checkInfo",
                        "job_detail");
                MenuControl.getInstance().pushScreen(VerifyPhoneActivity.class);
                break;
            // no resume to apply with
            case 205:
                UmengAnalytics.onEvent(fragment.getActivity(), "click_addInfo",
                        "job_detail");
                MenuControl.getInstance().pushScreen(EditResumeActivity.class);
                break;
            // resume does not match the position
            case 211:
                UmengAnalytics.onEvent(fragment.getActivity(), "click_errArea",
                        "job_detail");
                // For 211 no screen is opened; applyPosition is called with the same
                // positionId.
                PositionOperatePresenter presenter =
                        (PositionOperatePresenter) fragment.presenter;
                presenter.applyPosition(fragment.positionId);
                break;
        }

        // Dismissal sits outside the switch, so it runs for every code and only after any screen
        // push or apply call.
        dialog.dismiss();
    }
}
