package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class FindPwdPhoneCallback extends LoadingCallback {
    final FindPwdPresenter presenter3;

    FindPwdPhoneCallback(FindPwdPresenter presenter) {
        super(presenter);
        this.presenter3 = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Used for the email path. When loading ends the form moves to its confirmation step.
        presenter3.getView().showSecondStep();
    }
}
