/*
 * Opens the area drop-down on the search result screen. The SingleFilterPopupWindow is built on
 * the first tap, stored in activity.sortFilter and reused afterwards, with the activity as both
 * its result listener and its dismiss listener. Each tap logs an analytics event, passes the
 * filter popup to dismissPopup, marks the tapped tab selected and shows the popup under
 * locationView.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.component.SingleFilterPopupWindow;

class AreaSelectClickListener implements View.OnClickListener {
    final PositionActivity activity;

    AreaSelectClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengAnalytics.onEvent(activity, "click_areaSelect", "search_result");
        // Setup runs only while sortFilter is null, so buildLocationConfigs is read on the first
        // tap only.
        if (activity.sortFilter == null) {
            activity.sortFilter = new SingleFilterPopupWindow(activity);
            activity.sortFilter.setChildOptions(activity.buildLocationConfigs());
            activity.sortFilter.setResultListener(activity);
            activity.sortFilter.setOnDismissListener(activity);
        }

        // Mirrors the more-filters handler: the other popup goes to dismissPopup first, then this
        // tab is marked selected.
        activity.dismissPopup(activity.filterView);
        view.setSelected(true);
        // The vertical offset is the dimen_2dp resource in pixels, truncated to int.
        activity.sortFilter.showAsDropDown(activity.locationView, 0,
                (int) activity.getResources()
                        .getDimension(R.dimen.dimen_2dp));
    }
}
