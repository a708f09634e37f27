/*
 * Load-more callback that asks its fragment for the next page by calling loadData with refresh
 * false.
 */
package com.pelratix.job.base2;

import com.pelratix.job.component.pulltorefresh.LoadMoreHandler;

class FragmentLoadMoreHandler implements LoadMoreHandler {
    final BaseListFragment owner;

    FragmentLoadMoreHandler(BaseListFragment listFragment){
        this.owner = listFragment;
    }
    @Override
    public void onLoadMore() {
        owner.loadData(false);
    }
}
