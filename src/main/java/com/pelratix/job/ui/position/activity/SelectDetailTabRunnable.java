/*
 * When run, selects tab 0 in the detail activity and sets title-bar state 0 as well, so the
 * content and the highlighted tab match.
 */
package com.pelratix.job.ui.position.activity;

class SelectDetailTabRunnable implements Runnable {
    final PositionDetailActivity activity;

    SelectDetailTabRunnable(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectTab(0);
        activity.titleBar.setSelectedState(0);
    }
}
