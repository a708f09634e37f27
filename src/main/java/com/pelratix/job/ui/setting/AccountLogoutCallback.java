package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class AccountLogoutCallback extends LoadingCallback {
    final AccountPresenter presenter;

    AccountLogoutCallback(AccountPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * The base dismissal runs first, then the view is told the account step is done.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onAccountDone();
    }
}
