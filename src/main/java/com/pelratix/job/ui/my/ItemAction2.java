/*
 * Loading callback for urgentPosition. After the base dismissal of loading, it reports action code
 * 2 to the view, together with the row view and position saved at construction, so the view knows
 * which row finished.
 */
package com.pelratix.job.ui.my;

import android.view.View;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 列表项操作 2 完成后的回调
 *
 */
class ItemAction2 extends LoadingCallback {

    final PositionItemPresenter itemPresenter;
    final View view;
    final int position;

    ItemAction2(PositionItemPresenter itemPresenter, View view, int position) {
        super(itemPresenter);
        this.itemPresenter = itemPresenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        itemPresenter.getView().onItemAction(2, view, position);
    }
}
