/*
 * Debounced item click listener that forwards clicks to the fragment's onItemClick but skips the
 * load-more footer.
 */
package com.pelratix.job.base2;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.util.DebouncedItemClickListener;

class FragmentItemClickListener extends DebouncedItemClickListener {

    final BaseListFragment owner;

    FragmentItemClickListener(BaseListFragment fragment){
        owner = fragment;
    }

    @Override
    public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks on the load-more footer
        if (!owner.listView.hasLoadMoreFooter() || position != owner.adapter.getCount()) {
            // With a footer shown, the footer sits at the position equal to the adapter's row
            // count, e.g. position 20 with 20 rows, so that click is dropped.
            owner.onItemClick(parent, view, position, id);
        }
    }
}
