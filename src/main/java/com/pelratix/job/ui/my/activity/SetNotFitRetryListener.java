/*
 * Retry click handler that asks SetNotFitActivity to load its data again, passing false to
 * loadData.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

class SetNotFitRetryListener implements View.OnClickListener {
    final SetNotFitActivity activity;

    SetNotFitRetryListener(SetNotFitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(false);
    }

}
