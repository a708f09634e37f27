/*
 * Confirm handler for the resume detail dialogs. The type code fixed at construction picks one
 * action, most of them a presenter request carrying the activity's applyId, and most branches also
 * log an analytics event. Whichever branch runs, the dialog is dismissed afterwards.
 */
package com.pelratix.job.ui.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.ui.my.MyPresenter;

class ResumeDetailDialogListener implements View.OnClickListener {
    final ResumeDetailActivity activity;
    final int type;
    final InputDialog dialog;

    ResumeDetailDialogListener(ResumeDetailActivity activity, int type, InputDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Example: type 5 logs click_download_OK, then calls loadRelease(applyId). Types 4 and 6
        // send loadViewed and loadInterview with no event, and 7000 calls loadPage(2) without
        // applyId. myPresenter is cast to MyPresenter on each presenter branch, so it must be that
        // type.
        switch (type) {
            case 7000:
                UmengAnalytics.onEvent(activity, "click_treatNow", "resume_detail");
                ((MyPresenter) activity.myPresenter).loadPage(2);
                break;
            case 1:
                UmengAnalytics.onEvent(activity, "click_delete", "resume_detail");
                ((MyPresenter) activity.myPresenter).loadResume(activity.applyId);
                break;
            case 3:
                UmengAnalytics.onEvent(activity, "click_wrongMan_OK", "resume_detail");
                ((MyPresenter) activity.myPresenter).loadOffline(activity.applyId);
                break;
            case 4:
                ((MyPresenter) activity.myPresenter).loadViewed(activity.applyId);
                break;
            case 5:
                UmengAnalytics.onEvent(activity, "click_download_OK", "resume_detail");
                ((MyPresenter) activity.myPresenter).loadRelease(activity.applyId);
                break;
            case 6:
                ((MyPresenter) activity.myPresenter).loadInterview(activity.applyId);
                break;
            case 11002:
                UmengAnalytics.onEvent(activity, "click_connectDownload", "resume_detail");
                // Type 11002 sends no presenter request. It only logs the event and opens the
                // dialer on a fixed number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                activity.startActivity(intent);
                break;
        }
        // Runs for every type, including codes with no case, so an unknown type just closes the
        // dialog.
        dialog.dismiss();
    }
}
