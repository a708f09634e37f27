/*
 * Loading callback for refreshPosition. After the base dismissal of loading, it reports action
 * code 3 to the view, together with the row view and position saved at construction, so the view
 * knows which row finished.
 */
package com.pelratix.job.ui.my;

import android.view.View;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 列表项操作 3 完成后的回调
 *
 */
class ItemAction3 extends LoadingCallback {

    final PositionItemPresenter itemPresenter;
    final View view;
    final int position;

    ItemAction3(PositionItemPresenter itemPresenter, View view, int position) {
        super(itemPresenter);
        this.itemPresenter = itemPresenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        itemPresenter.getView().onItemAction(3, view, position);
    }

}
