/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on the owning
 * DownloadResumeActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class DownloadResumeEmptyCallback implements EmptyListener {
    final DownloadResumeActivity activity;

    DownloadResumeEmptyCallback(DownloadResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
