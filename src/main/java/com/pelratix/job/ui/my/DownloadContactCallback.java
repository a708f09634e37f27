/*
 * Loading callback for a MyPresenter request that, after the base class dismisses loading, reports
 * onDownloadSuccess to the presenter's view.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 刷新第六页数据任务
 *
 */
class DownloadContactCallback extends LoadingCallback {

    /**
     * Held with its own type so getView can be called on MyPresenter.
     */
    final MyPresenter myPresenter;

    DownloadContactCallback(MyPresenter myPresenter) {
        super(myPresenter);
        this.myPresenter = myPresenter;
    }

    /**
     * Base dismissal runs first, then the view shows the downloaded contact.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        myPresenter.getView().onDownloadSuccess();
    }
}
