/*
 * Loading callback for the phone-code request in password recovery. When loading is dismissed it
 * starts the resend countdown. Before that, it switches the screen to code entry, but only for the
 * first request.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class FindPwdPhoneCallback extends LoadingCallback {
    final FindPwdPresenter findPwdPresenter;
    /**
     * True for the first send from FindPwdActivity.loadData. False for a resend from the send-code
     * button, where the layout has already switched to code entry.
     */
    final boolean phoneMode;

    FindPwdPhoneCallback(FindPwdPresenter presenter, boolean phoneMode) {
        super(presenter);
        this.findPwdPresenter = presenter;
        this.phoneMode = phoneMode;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (phoneMode) {
            findPwdPresenter.getView().showCodeInput();
        }
        findPwdPresenter.getView().startCountdown();
    }
}
