/*
 * Loading callback for the registration SMS request: once the base class dismisses loading, it
 * starts the send-button countdown on the register view.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class RegisterCodeCallback extends LoadingCallback {
    final RegisterPresenter registerPresenter;

    RegisterCodeCallback(RegisterPresenter presenter) {
        super(presenter);
        this.registerPresenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        registerPresenter.getView().startCountdown();
    }
}
