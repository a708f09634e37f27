/*
 * EmptyListener hook for the adapter: when onEmpty fires, it calls showNull on the owning
 * CollectPositionActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class CollectPositionEmptyCallback implements EmptyListener {
    final CollectPositionActivity activity;

    CollectPositionEmptyCallback(CollectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
