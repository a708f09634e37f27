/*
 * When a search suggestion is chosen, writes it into the search input, resets the filters, then
 * refreshes the list.
 */
package com.pelratix.job.ui.position.activity;

import com.pelratix.job.component.SearchSelectListener;

class KeywordSelectListener implements SearchSelectListener {
    final PositionActivity activity;

    KeywordSelectListener(PositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String search) {
        activity.searchInput.setText(search);
        activity.resetFilters();
        activity.refreshList();
    }
}
