/*
 * Passes the Weibo button with code 2 to onBindClick, which unbinds or starts a Weibo login
 * depending on the button's current label.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击绑定或解绑新浪微博
 */
class ThirdWeiboClickListener extends DebouncedClickListener {
    final ThirdManageActivity activity;

    ThirdWeiboClickListener(ThirdManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBindClick(activity.weiboButton, 2);
    }
}
