/*
 * Forwards a tap on the feedback row to SettingActivity.onItemClick, which picks the next screen
 * by the tapped view's id.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击反馈
 */
class FeedbackClickListener extends DebouncedClickListener {
    final SettingActivity activity;

    FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onItemClick(v);
    }
}
