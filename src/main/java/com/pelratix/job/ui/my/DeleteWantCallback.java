/*
 * Loading callback for a MyPresenter request that, after the base dismissal, reports
 * onRemoveSuccess to the presenter's view.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 刷新第三页数据任务
 *
 */
class DeleteWantCallback extends LoadingCallback {

    /**
     * Held with its own type so getView can be called on MyPresenter.
     */
    final MyPresenter myPresenter;

    DeleteWantCallback(MyPresenter myPresenter) {
        super(myPresenter);
        this.myPresenter = myPresenter;
    }

    /**
     * Base dismissal runs first, then the view reports the removal.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        myPresenter.getView().onRemoveSuccess();
    }
}
