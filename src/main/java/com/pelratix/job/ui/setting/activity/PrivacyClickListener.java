/*
 * Logs a privacy-settings analytics event for the settings page, then lets
 * SettingActivity.onItemClick open the screen that matches the tapped row's id.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;

/**
 * 点击隐私设置
 */
class PrivacyClickListener extends DebouncedClickListener {
    final SettingActivity activity;

    PrivacyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_setPrivacy", "set_page");
        activity.onItemClick(v);
    }
}
