/*
 * Loading callback for a MyPresenter request that, once the base class has dismissed loading,
 * reports onNotFitSuccess to the presenter's view.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 刷新第四页数据任务
 *
 */
class MarkNotFitCallback extends LoadingCallback {

    /**
     * Held with its own type so getView can be called on MyPresenter.
     */
    final MyPresenter myPresenter;

    MarkNotFitCallback(MyPresenter myPresenter) {
        super(myPresenter);
        this.myPresenter = myPresenter;
    }

    /**
     * Base dismissal runs first, then the view shows the not-fit state.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        myPresenter.getView().onNotFitSuccess();
    }
}
