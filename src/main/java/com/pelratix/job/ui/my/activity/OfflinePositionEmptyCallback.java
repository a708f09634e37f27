/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on the owning
 * OfflinePositionActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class OfflinePositionEmptyCallback implements EmptyListener {
    final OfflinePositionActivity activity;

    OfflinePositionEmptyCallback(OfflinePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
