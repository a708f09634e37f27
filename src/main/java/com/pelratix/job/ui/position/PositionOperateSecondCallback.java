/*
 * Callback that collectPosition gives to addCollect. Its dismissLoading override keeps the base
 * loading teardown and then reports onCollected to the presenter's view.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

class PositionOperateSecondCallback extends LoadingCallback {
    final PositionOperatePresenter presenter;

    PositionOperateSecondCallback(PositionOperatePresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Ends loading through super, then tells the view onCollected.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onCollected();
    }
}
