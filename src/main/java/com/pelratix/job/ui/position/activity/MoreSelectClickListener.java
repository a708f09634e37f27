/*
 * Opens the more-filters popup on the search result screen. The FilterPopupWindow is built with
 * second argument 0 on the first tap, kept in activity.filterView and reused, with the activity as
 * its result listener and dismiss listener. Each tap logs an event, hands sortFilter to
 * dismissPopup, selects the tapped tab and shows the popup under jobTypeView.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.component.FilterPopupWindow;

class MoreSelectClickListener implements View.OnClickListener {
    final PositionActivity activity;

    MoreSelectClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengAnalytics.onEvent(activity, "click_moreSelect", "search_result");
        if (activity.filterView == null) {
            activity.filterView = new FilterPopupWindow(activity, 0);
            activity.filterView.setResultListener(activity);
            activity.filterView.setOnDismissListener(activity);
        }

        // The other popup, sortFilter, is handed to dismissPopup before this one is marked
        // selected and shown.
        activity.dismissPopup(activity.sortFilter);
        view.setSelected(true);
        // The y offset is the same truncated dimen_2dp used by AreaSelectClickListener, so both
        // popups open with the same gap.
        activity.filterView.showAsDropDown(activity.jobTypeView, 0,
                (int) activity.getResources().getDimension(
                        R.dimen.dimen_2dp));
    }
}
