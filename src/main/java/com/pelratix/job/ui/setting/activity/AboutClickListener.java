/*
 * Handles a tap on the settings screen's about row. It records an analytics event tagged with the
 * settings page, then pushes AboutActivity through the navigation stack kept by MenuControl.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;

/**
 * 点击关于
 */
class AboutClickListener extends DebouncedClickListener {
    final SettingActivity activity;

    AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_about", "set_page");
        MenuControl.getInstance().pushScreen(AboutActivity.class);
    }
}
