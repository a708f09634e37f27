/*
 * Loading callback for SetPasswordPresenter.setPassword. It delivers the same "1" as
 * SetPasswordAltCallback, so the view cannot tell from the value alone which request ended.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class SetPasswordCallback extends LoadingCallback {
    final SetPasswordPresenter setPasswordPresenter;

    SetPasswordCallback(SetPasswordPresenter presenter) {
        super(presenter);
        this.setPasswordPresenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        setPasswordPresenter.getView().setDataInfo("1", false);
    }
}
