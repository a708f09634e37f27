package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class FindPwdEmailCallback extends LoadingCallback {
    final FindPwdPresenter presenter2;
    final boolean phoneMode;

    FindPwdEmailCallback(FindPwdPresenter presenter, boolean phoneMode) {
        super(presenter);
        this.presenter2 = presenter;
        this.phoneMode = phoneMode;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Only the first phone request switches the form to code entry. Resends just restart the
        // countdown.
        if (phoneMode) {
            presenter2.getView().showCodeInput();
        }
        presenter2.getView().startCountdown();
    }
}
