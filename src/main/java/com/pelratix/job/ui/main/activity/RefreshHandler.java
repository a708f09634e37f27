/*
 * Connects the pull-to-refresh frame to MyFragment. A pull is allowed only when
 * PtrUtils.canPullDown agrees, and each pull reloads all data with the refresh flag set, so the
 * profile response can finish the refresh.
 */
package com.pelratix.job.ui.main.activity;

import android.view.View;

import com.pelratix.job.component.pulltorefresh.PtrFrame;
import com.pelratix.job.component.pulltorefresh.PtrHandler;
import com.pelratix.job.component.pulltorefresh.PtrUtils;

class RefreshHandler implements PtrHandler {
    final MyFragment owner;

    RefreshHandler(MyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrame frame) {
        owner.loadData(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        return PtrUtils.canPullDown(frame, content, header);
    }
}
