/*
 * Opens the terms of service in CommonWebViewActivity. A title and the URL of a bundled asset page
 * are stored in Navigator before ForwardWinChange starts that screen.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;

class ServiceTermsClickListener extends DebouncedClickListener {
    final AboutActivity activity;

    ServiceTermsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Navigator.getInstance().putString("title", "服务条款");
        Navigator.getInstance().putString("url", "file:///android_asset/html/Service.html");
        activity.ForwardWinChange(CommonWebViewActivity.class);
    }
}
