/*
 * Sends taps on the third-party account row to SettingActivity.onItemClick, which opens
 * ThirdManageActivity for that row's id.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击第三方帐号管理
 */
class ThirdAccountClickListener extends DebouncedClickListener {
    final SettingActivity activity;

    ThirdAccountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onItemClick(v);
    }
}
