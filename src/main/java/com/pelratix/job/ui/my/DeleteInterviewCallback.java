/*
 * Loading callback for a MyPresenter request that, once the base class has dismissed loading,
 * tells the presenter's view onDeleteSuccess.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 刷新第二页数据任务
 *
 */
class DeleteInterviewCallback extends LoadingCallback {

    /**
     * Held with its own type so getView can be called on MyPresenter.
     */
    final MyPresenter myPresenter;

    DeleteInterviewCallback(MyPresenter myPresenter) {
        super(myPresenter);
        this.myPresenter = myPresenter;
    }

    /**
     * Base dismissal runs first, then the view reports the deletion.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        myPresenter.getView().onDeleteSuccess();
    }

}
