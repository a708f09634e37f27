/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on the owning
 * NotPassedPositionActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class NotPassedPositionEmptyCallback implements EmptyListener {
    final NotPassedPositionActivity activity;

    NotPassedPositionEmptyCallback(NotPassedPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
