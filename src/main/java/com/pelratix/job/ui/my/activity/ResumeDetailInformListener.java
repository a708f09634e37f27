/*
 * Handles the inform-interview action. It logs an event, puts applyId and manageType into the
 * Navigator singleton, opens SendInterviewActivity, then dismisses the activity's action dialog.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.base.Navigator;

class ResumeDetailInformListener extends DebouncedClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailInformListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_informInterview", "resume_detail");
        // Both values are put before ForwardWinChange is called, so they are in place when
        // navigation starts.
        Navigator.getInstance().putString("applyId", activity.applyId);
        Navigator.getInstance().putInt("resumeManageType", activity.manageType);
        activity.ForwardWinChange(SendInterviewActivity.class);
        activity.actionDialog.dismiss();
    }
}
