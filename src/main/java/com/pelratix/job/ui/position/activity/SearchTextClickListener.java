/*
 * A tap on the search text logs the click_searchtext analytics event on the search result screen,
 * then asks the activity to show its filter popup.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;

import com.android.library.third.UmengAnalytics;

class SearchTextClickListener implements View.OnClickListener {
    final PositionActivity activity;

    SearchTextClickListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengAnalytics.onEvent(activity, "click_searchtext", "search_result");
        activity.showFilterPopup();
    }
}
