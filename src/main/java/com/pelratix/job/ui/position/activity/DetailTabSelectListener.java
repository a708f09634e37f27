/*
 * Handles tab taps from the title bar. It logs a click event, counting index 1 as company detail
 * and every other index as job detail, then passes the index to activity.selectTab. It mirrors
 * DetailPageChangeListener, which handles swipes instead of taps.
 */
package com.pelratix.job.ui.position.activity;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.component.IndexCallback;

class DetailTabSelectListener implements IndexCallback {
    final PositionDetailActivity activity;

    DetailTabSelectListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int id) {
        if (id == 1) {
            UmengAnalytics.onEvent(activity, "click_companyDetail",
                    "job_detail");
        } else {
            UmengAnalytics.onEvent(activity, "click_jobDetail",
                    "company_detail");
        }
        activity.selectTab(id);
    }
}
