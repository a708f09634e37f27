/*
 * Drives the bottom button of the settings screen, which either logs out or opens login depending
 * on loginState, the value recorded when that screen was created.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.android.library.util.PushNotificationHelper;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.MainActivity;

class LogoutClickListener extends DebouncedClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(activity, "click_logOff", "set_page");
        // loginState 0 means a session existed. In that case the push alias is removed, the
        // session is cleared, a logout flag is stored in Navigator, and navigation returns to
        // MainActivity. Any other value opens LoginActivity instead.
        if (activity.loginState == 0) {
            PushNotificationHelper.removePushAlias(activity);
            MyApplication.clearSession();
            Navigator.getInstance().putBoolean("logout", true);
            MenuControl.getInstance().backTo(MainActivity.class);
        } else {
            MenuControl.getInstance().pushScreen(LoginActivity.class);
        }
    }
}
