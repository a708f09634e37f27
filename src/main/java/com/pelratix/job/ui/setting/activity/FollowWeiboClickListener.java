/*
 * Logs an analytics event from the about page, then opens the public Weibo page. Because the view
 * intent is wrapped by createChooser, the user picks the handling app on every tap.
 */
package com.pelratix.job.ui.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;

class FollowWeiboClickListener extends DebouncedClickListener {
    final AboutActivity activity;

    FollowWeiboClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_followSina", "about_page");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://weibo.com/examplejobs"));
        Intent chooser = Intent.createChooser(intent, null);
        activity.startActivity(chooser);
    }
}
