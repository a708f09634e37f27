/*
 * Opens the screen for linking the third-party login to an existing account. It logs an analytics
 * click, puts the current thirdType back into Navigator under "thirdType" for
 * RelateHadAccountActivity.initView to pop, then pushes that screen.
 */
package com.pelratix.job.ui.login.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.Navigator;

class RelateExistClickListener implements View.OnClickListener {
    final RelateAccountActivity activity;

    RelateExistClickListener(RelateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengAnalytics.onEvent(activity, "click_exist", "banding_page");
        // Needed because RelateAccountActivity already popped this key when it started.
        Navigator.getInstance().putInt("thirdType", activity.thirdType);
        MenuControl.getInstance().pushScreen(RelateHadAccountActivity.class);
    }
}
