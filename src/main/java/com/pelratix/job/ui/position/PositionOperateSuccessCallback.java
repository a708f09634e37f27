/*
 * Callback that applyPosition gives to ApiClient.applyPosition. Its dismissLoading override runs
 * the base teardown first and then reports onApplied to the presenter's view.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

class PositionOperateSuccessCallback extends LoadingCallback {
    final PositionOperatePresenter presenter;

    PositionOperateSuccessCallback(PositionOperatePresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Ends loading through super first, then tells the view onApplied.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onApplied();
    }
}
