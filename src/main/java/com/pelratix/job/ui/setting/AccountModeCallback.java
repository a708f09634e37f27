package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class AccountModeCallback extends LoadingCallback {
    final AccountPresenter presenter;

    AccountModeCallback(AccountPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * After the base dismissal, the view receives the fixed string "1" as its data.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().setDataInfo("1", false);
    }
}
