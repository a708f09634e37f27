/*
 * Loading callback for the emailed password-recovery request: after the base class dismisses
 * loading, it moves the find-password screen to its second step through showSecondStep.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class FindPwdEmailCallback extends LoadingCallback {
    final FindPwdPresenter findPwdPresenter;

    FindPwdEmailCallback(FindPwdPresenter presenter) {
        super(presenter);
        this.findPwdPresenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        findPwdPresenter.getView().showSecondStep();
    }
}
