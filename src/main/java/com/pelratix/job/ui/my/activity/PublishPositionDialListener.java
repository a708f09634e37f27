/*
 * Click handler that logs an analytics event chosen by the type code, opens the phone dialer on a
 * fixed tel: number, then dismisses the dialog.
 */
package com.pelratix.job.ui.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.component.dialog.InputDialog;

class PublishPositionDialListener implements View.OnClickListener {
    final PublishPositionActivity activity;
    final int type;
    final InputDialog dialog;

    PublishPositionDialListener(PublishPositionActivity activity, int type, InputDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Type 11010 logs click_connectRecommend and 11011 logs click_connectUrgent, both under
        // job_manage. Any other type skips logging but still dials and dismisses the dialog.
        if (type == 11010) {
            UmengAnalytics.onEvent(activity, "click_connectRecommend", "job_manage");
        } else if (type == 11011) {
            UmengAnalytics.onEvent(activity, "click_connectUrgent", "job_manage");
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);

       dialog.dismiss();
    }
}
