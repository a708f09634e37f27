package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class SetPasswordCallback extends LoadingCallback {
    final SetPasswordPresenter presenter5;

    SetPasswordCallback(SetPasswordPresenter presenter) {
        super(presenter);
        this.presenter5 = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Signals completion to the view with the fixed string "1".
        presenter5.getView().setDataInfo("1", false);
    }
}
