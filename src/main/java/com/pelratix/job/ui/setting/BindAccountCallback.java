package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class BindAccountCallback extends LoadingCallback {
    final BindAccountPresenter presenter;

    BindAccountCallback(BindAccountPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Passes an empty string as data, not the "1" the account callbacks send.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().setDataInfo("", false);
    }
}
