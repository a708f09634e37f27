/*
 * When run, smoothly scrolls the search activity's listView back to its first item.
 */
package com.pelratix.job.ui.position.activity;

class ScrollToTopRunnable implements Runnable {
    final PositionActivity activity;

    ScrollToTopRunnable(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.smoothScrollToPosition(0);
    }
}
