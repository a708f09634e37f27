/*
 * Handles the delete button on a PositionManageAdapter row. It records an analytics event and
 * opens the confirm dialog with action 0, passing the position id, row view and index that
 * ConfirmDialogListener later hands to deletePosition.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.model.bean.PositionBean;

class DeletePositionListener extends DebouncedClickListener {
    final PositionManageAdapter owner;
    final PositionBean position;
    final View view;
    final int index;

    DeletePositionListener(PositionManageAdapter owner, PositionBean position, View view, int index) {
        this.owner = owner;
        this.position = position;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onDebouncedClick(View v) {
        UmengAnalytics.onEvent(owner.context, "click_deleteNopast", "job_nopast");
        owner.showConfirmDialog(0, position.getPositionId(), view, index);
    }
}
