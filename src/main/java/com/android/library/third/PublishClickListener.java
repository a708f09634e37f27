/*
 * Starts publishing from the compose screen when tapped, ignoring taps that CommonUtil reports as
 * rapid repeats.
 */
package com.android.library.third;

import android.view.View;

import com.android.library.util.CommonUtil;

class PublishClickListener implements View.OnClickListener {

    final SinaPublishActivity activity;

    PublishClickListener(SinaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!CommonUtil.isRapidClick()) {
            activity.publish();
        }
    }
}
