/*
 * Loading callback for republishPosition. After the base dismissal of loading, it reports action
 * code 5 to the view, together with the row view and position saved at construction, so the view
 * knows which row finished.
 */
package com.pelratix.job.ui.my;

import android.view.View;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 列表项操作 5 完成后的回调
 *
 */
class ItemAction5 extends LoadingCallback {

    final PositionItemPresenter itemPresenter;
    final View view;
    final int position;

    ItemAction5(PositionItemPresenter itemPresenter, View view, int position) {
        super(itemPresenter);
        this.itemPresenter = itemPresenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        itemPresenter.getView().onItemAction(5, view, position);
    }
}
