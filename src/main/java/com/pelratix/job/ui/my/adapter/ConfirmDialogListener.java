/*
 * Runs when the confirm button of a PositionManageAdapter dialog is clicked. It sends the chosen
 * action to the adapter's PositionItemPresenter with the position id, row view and index, then
 * dismisses the dialog.
 */
package com.pelratix.job.ui.my.adapter;

import android.view.View;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.DebouncedClickListener;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.model.bean.PositionBean;

class ConfirmDialogListener extends DebouncedClickListener {
    final PositionManageAdapter owner;
    final int action;
    final String positionId;
    final View view;
    final int index;
    final InputDialog dialog;

    ConfirmDialogListener(PositionManageAdapter owner, int action, String positionId, View view, int index, InputDialog dialog) {
        this.owner = owner;
        this.action = action;
        this.positionId = positionId;
        this.view = view;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The action codes match showConfirmDialog: 0 deletes, 4 takes the position offline and
        // logs an analytics event, and 5 republishes. Any other code only dismisses the dialog.
        switch (action) {
            case 0:
                // 立即删除
                owner.listener.deletePosition(positionId, view, index);
                break;
            case 4:
                // 立即下线
                UmengAnalytics.onEvent(owner.context, "click_offline_OK", "job_manage");
                owner.listener.offlinePosition(positionId, view, index);
                break;
            case 5: // 重新发布，扣除一个发布数

                // The company id is read from the adapter's item at index at the moment of the
                // click.
                PositionBean positionBean = owner.getItem(index);
                int companyId = positionBean.getCompanyId();

                owner.listener.republishPosition(
                        positionId, companyId, view, index);
                break;
        }
        dialog.dismiss();
    }
}
