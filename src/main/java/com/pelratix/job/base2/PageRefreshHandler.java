/*
 * Pull-to-refresh callback for a list activity. A pull calls loadData(true), which rewinds paging
 * to page 1. Whether a pull may start is decided by PtrUtils.canRefresh from the frame, content
 * and header.
 */
package com.pelratix.job.base2;

import android.view.View;

import com.pelratix.job.component.pulltorefresh.PtrFrame;
import com.pelratix.job.component.pulltorefresh.PtrUtils;
import com.pelratix.job.component.pulltorefresh.PullRefreshHandler;

class PageRefreshHandler implements PullRefreshHandler {
    final BaseListPage owner;

    PageRefreshHandler(BaseListPage listPage){
        owner = listPage;
    }

    @Override
    public void onRefresh(PtrFrame frame) {
        owner.loadData(true);
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content, View header) {
        return PtrUtils.canRefresh(frame, content, header);
    }
}
