/*
 * EmptyListener hook: when the adapter reports onEmpty, it calls showNull on the owning
 * IntentActivity.
 */
package com.pelratix.job.ui.my.activity;

import com.pelratix.job.ui.my.adapter.EmptyListener;

class IntentEmptyCallback implements EmptyListener {
    final IntentActivity activity;

    IntentEmptyCallback(IntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.showNull();
    }
}
