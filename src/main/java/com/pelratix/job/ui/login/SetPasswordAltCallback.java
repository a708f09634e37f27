package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class SetPasswordAltCallback extends LoadingCallback {
    final SetPasswordPresenter presenter6;

    SetPasswordAltCallback(SetPasswordPresenter presenter) {
        super(presenter);
        this.presenter6 = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Same signal as SetPasswordCallback, so both flows end identically in the view.
        presenter6.getView().setDataInfo("1", false);
    }
}
