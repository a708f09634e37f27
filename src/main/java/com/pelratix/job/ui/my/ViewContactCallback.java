/*
 * Loading callback for a MyPresenter request that, once the base class has dismissed loading,
 * reports onViewSuccess to the presenter's view.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 刷新第一页数据任务
 *
 */
class ViewContactCallback extends LoadingCallback {

    /**
     * Held with its own type so getView can be called on MyPresenter.
     */
    final MyPresenter myPresenter;

    ViewContactCallback(MyPresenter myPresenter) {
        super(myPresenter);
        this.myPresenter = myPresenter;
    }

    /**
     * Base dismissal runs first, then the view shows the opened contact.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        myPresenter.getView().onViewSuccess();
    }
}
