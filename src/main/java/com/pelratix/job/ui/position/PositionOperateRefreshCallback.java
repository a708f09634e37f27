package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

/**
 * Last step of the checkThenApply chain. It is bound to the same presenter as the first step.
 */
class PositionOperateRefreshCallback extends LoadingCallback {
    final PositionOperateConfirmCallback parent;

    PositionOperateRefreshCallback(PositionOperateConfirmCallback parent) {
        super(parent.presenter);
        this.parent = parent;
    }

    /**
     * Ends loading through super, then tells the view onApplied.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        parent.presenter.getView().onApplied();
    }
}
