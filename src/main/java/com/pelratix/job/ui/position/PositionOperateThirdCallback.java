/*
 * Callback that uncollectPosition gives to cancelCollect. Its dismissLoading override keeps the
 * base loading teardown and then reports onUncollected to the presenter's view.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

class PositionOperateThirdCallback extends LoadingCallback {
    final PositionOperatePresenter presenter;

    PositionOperateThirdCallback(PositionOperatePresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Ends loading through super, then tells the view onUncollected.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onUncollected();
    }
}
