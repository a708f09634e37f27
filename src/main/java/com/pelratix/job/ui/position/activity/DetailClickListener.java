/*
 * Passes a plain click to the position detail activity's share method, with no debounce and no
 * analytics event.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    DetailClickListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
