/*
 * Passes the QQ button with code 1 to onBindClick, which unbinds or starts a QQ login depending on
 * the button's current label.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * 点击绑定或解绑QQ
 */
class ThirdQqClickListener extends DebouncedClickListener {
    final ThirdManageActivity activity;

    ThirdQqClickListener(ThirdManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBindClick(activity.qqButton, 1);
    }
}
