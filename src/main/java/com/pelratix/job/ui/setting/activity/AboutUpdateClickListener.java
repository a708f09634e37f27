/*
 * Asks the about screen's presenter to look up version information for the activity's current
 * versionCode. The cast assumes that myPresenter is a VersionPresenter.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.ui.setting.VersionPresenter;

class AboutUpdateClickListener extends DebouncedClickListener {
    final AboutActivity activity;

    AboutUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ((VersionPresenter) activity.myPresenter).loadVersion(activity.versionCode);
    }
}
