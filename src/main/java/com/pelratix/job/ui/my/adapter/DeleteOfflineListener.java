/*
 * Handles the delete button on an offline-list row. It logs an analytics event, then opens the
 * adapter's confirm dialog with action 0 for this position. The row view and index are carried
 * along so the confirmed delete can reach the presenter.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class DeleteOfflineListener extends DebouncedClickListener {
    final OfflinePositionAdapter owner;
    final PositionBean position;
    final View view;
    final int index;

    DeleteOfflineListener(OfflinePositionAdapter owner, PositionBean position, View view, int index) {
        this.owner = owner;
        this.position = position;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(owner.context, "click_deleteOffline", "job_offline");
        owner.showConfirmDialog(0, position.getPositionId(), view, index);
    }
}
