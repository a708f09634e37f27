/*
 * Logs an analytics event from the about page, then opens the phone dialer with a fixed number
 * filled in. ACTION_DIAL only fills in the number, so the user must still place the call.
 */
package com.pelratix.job.ui.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.third.UmengAnalytics;

class CallPhoneClickListener implements View.OnClickListener {
    final AboutActivity activity;

    CallPhoneClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengAnalytics.onEvent(activity, "click_callin", "about_page");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }
}
