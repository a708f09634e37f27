/*
 * Click handler that passes each onDebouncedClick call to the owning ArrangedInterviewActivity's
 * submit. The DebouncedClickListener base decides when that call happens.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class ArrangedInterviewClickListener extends DebouncedClickListener {
    final ArrangedInterviewActivity activity;

    ArrangedInterviewClickListener(ArrangedInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.submit();
    }
}
