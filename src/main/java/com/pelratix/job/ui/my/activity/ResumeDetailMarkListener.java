package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.base.Navigator;

/**
 * Handles the mark-interview action. It logs click_markInterview, puts manageType and applyId into
 * the Navigator singleton, opens the next screen, then dismisses the action dialog.
 */
class ResumeDetailMarkListener extends DebouncedClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailMarkListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_markInterview", "resume_detail");
        Navigator.getInstance().putInt("resumeManageType", activity.manageType);
        Navigator.getInstance().putString("applyId", activity.applyId);
        activity.ForwardWinChange(ArrangedInterviewActivity.class);//进入到安排面试页面
        // Expects actionDialog to exist already, because it is dismissed here with no null check.
        activity.actionDialog.dismiss();
    }
}
