/*
 * Logs an analytics event each time a page is selected in the detail ViewPager, and keeps the
 * title bar's selected tab in step with that page.
 */
package com.pelratix.job.ui.position.activity;

import android.support.v4.view.ViewPager;

import com.android.library.third.UmengAnalytics;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final PositionDetailActivity activity;

    DetailPageChangeListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int id, float v, int i1) {

    }

    @Override
    public void onPageSelected(int id) {
        // Index 1 logs the company-detail swipe. Any other index, 0 included, logs the job-detail
        // swipe under the company_detail label.
        if (id == 1) {
            UmengAnalytics.onEvent(activity, "swipeToCompanyDetail",
                    "job_detail");
        } else {
            UmengAnalytics.onEvent(activity, "swipeToJobDetail",
                    "company_detail");
        }
        // The page index goes to setSelectedState unchanged, so title-bar tab indices and page
        // indices are the same numbers.
        activity.titleBar.setSelectedState(id);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
