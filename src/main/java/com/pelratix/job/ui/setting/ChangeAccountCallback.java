package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class ChangeAccountCallback extends LoadingCallback {
    final ChangeAccountPresenter presenter;

    ChangeAccountCallback(ChangeAccountPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * The base dismissal runs first, then the view gets the fixed data "1".
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().setDataInfo("1", false);
    }
}
