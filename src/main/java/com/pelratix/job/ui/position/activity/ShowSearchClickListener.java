/*
 * Plain, non-debounced click that only refreshes the search activity's list; it logs no analytics
 * event and resets no filters.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
    final PositionActivity activity;

    ShowSearchClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshList();
    }
}
