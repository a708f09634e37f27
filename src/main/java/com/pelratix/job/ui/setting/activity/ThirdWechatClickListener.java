/*
 * Passes the WeChat button with code 3 to onBindClick, which unbinds or starts a WeChat login
 * depending on the button's current label.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击绑定或解绑微信
 */
class ThirdWechatClickListener extends DebouncedClickListener {
    final ThirdManageActivity activity;

    ThirdWechatClickListener(ThirdManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBindClick(activity.wechatButton, 3);
    }
}
