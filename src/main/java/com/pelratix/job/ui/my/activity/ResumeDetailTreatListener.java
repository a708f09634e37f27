/*
 * Click handler on the resume detail screen. It branches on the activity's manageType to log an
 * event, then sends a position request, shows the action dialog, or asks for confirmation.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.ui.my.MyPresenter;

class ResumeDetailTreatListener extends DebouncedClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailTreatListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // manageType 1 calls loadPosition(applyId). 6 and 2 both open the action dialog and differ
        // only in the event name. 7 logs click_download and opens confirm dialog 5. Any other
        // manageType does nothing.
        switch (activity.manageType) {
            case 1:
                UmengAnalytics.onEvent(activity, "click_connectDetailTreat","resume_detail");
                ((MyPresenter) activity.myPresenter).loadPosition(activity.applyId);
                break;
            case 6:
                UmengAnalytics.onEvent(activity, "click_interviewDownload","resume_detail");
                activity.showActionDialog();
                break;
            case 2:
                UmengAnalytics.onEvent(activity, "click_interviewCommunicate","resume_detail");
                activity.showActionDialog();
                break;
            case 7:
                UmengAnalytics.onEvent(activity, "click_download","resume_detail");
                activity.showConfirmDialog(5);
                break;
        }
    }
}
