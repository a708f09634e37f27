/*
 * Item click listener for list activities that ignores the last row when the list shows a
 * load-more footer.
 */
package com.pelratix.job.base2;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListPage owner;

    PageItemClickListener(BaseListPage listPage){
        owner = listPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks on the load-more footer
        if (!owner.listView.hasLoadMoreFooter() || position!= parent.getCount() - 1){
            // The footer is taken to be at count minus 1, e.g. 20 rows plus a footer give a parent
            // count of 21 and a footer position of 20.
            owner.onItemClick(parent,view,position,id);
        }
    }
}
