/*
 * Load-more callback that asks its activity for the next page through loadData(false).
 */
package com.pelratix.job.base2;

import com.pelratix.job.component.pulltorefresh.LoadMoreHandler;

class PageLoadMoreHandler implements LoadMoreHandler{
    final BaseListPage owner;

    PageLoadMoreHandler(BaseListPage listPage){
        owner = listPage;
    }

    @Override
    public void onLoadMore() {
        owner.loadData(false);
    }
}
