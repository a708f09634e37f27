/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on the owning
 * PublishPositionActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class PublishPositionEmptyCallback implements EmptyListener {
    final PublishPositionActivity activity;

    PublishPositionEmptyCallback(PublishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
