/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on
 * ManageResumeActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class ManageResumeEmptyCallback implements EmptyListener {
    final ManageResumeActivity activity;

    ManageResumeEmptyCallback(ManageResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
