/*
 * Debounced retry for the position detail screen: each tap calls activity.loadData(false) on the
 * detail activity.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final PositionDetailActivity activity;

    RetryClickListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.loadData(false);
    }
}
