/*
 * Second button handler on the resume detail screen. manageType chooses between opening
 * SetNotFitActivity, opening SendInterviewActivity and showing a confirm dialog. applyId goes into
 * the Navigator singleton before each navigation.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.base.Navigator;

class ResumeDetailWrongManListener extends DebouncedClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailWrongManListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Types 1 and 2 make the same move to SetNotFitActivity and differ only in the event name.
        // Type 3 also passes manageType along. Types 4 and 7 only open confirm dialogs 1 and 6,
        // with no event. Any other value does nothing.
        switch (activity.manageType) {
            case 1:
                UmengAnalytics.onEvent(activity, "click_wrongManTreat","resume_detail");
                Navigator.getInstance().putString("applyId", activity.applyId);
                activity.ForwardWinChange(SetNotFitActivity.class);
                break;
            case 2:
                UmengAnalytics.onEvent(activity, "click_wrongManCommunicate","resume_detail");
                Navigator.getInstance().putString("applyId", activity.applyId);
                activity.ForwardWinChange(SetNotFitActivity.class);
                break;
            case 3:
                UmengAnalytics.onEvent(activity, "click_checkInterview","resume_detail");
                Navigator.getInstance().putString("applyId", activity.applyId);
                Navigator.getInstance().putInt("resumeManageType", activity.manageType);
                activity.ForwardWinChange(SendInterviewActivity.class);
                break;
            case 4:
                activity.showConfirmDialog(1);
                break;
            case 6:
                // With downloadType 10 nothing happens, and 9 logs an event and opens the interview
                // screen. Any other value logs an event and opens confirm dialog 4.
                if (activity.downloadType != 10) {
                    if (activity.downloadType == 9) {
                    UmengAnalytics.onEvent(activity, "click_checkInterview","resume_detail");
                    Navigator.getInstance().putString("applyId", activity.applyId);
                    // In this branch downloadType, not manageType, is stored under
                    // resumeManageType, so SendInterviewActivity gets 9 here.
                    Navigator.getInstance().putInt("resumeManageType", activity.downloadType);
                    activity.ForwardWinChange(SendInterviewActivity.class);
                    }else{
                       UmengAnalytics.onEvent(activity, "click_wrongManDownload","resume_detail");
                       activity.showConfirmDialog(4);
                    }
                }
                break;
            case 7:
                activity.showConfirmDialog(6);
                break;
        }
    }
}
