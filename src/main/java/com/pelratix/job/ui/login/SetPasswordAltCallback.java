/*
 * Loading callback for SetPasswordPresenter.verifyIdentity. After loading is dismissed, it sends
 * the string "1" to the view through setDataInfo with refresh false.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.base2.LoadingCallback;

class SetPasswordAltCallback extends LoadingCallback {
    final SetPasswordPresenter setPasswordPresenter;

    SetPasswordAltCallback(SetPasswordPresenter presenter) {
        super(presenter);
        this.setPasswordPresenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        setPasswordPresenter.getView().setDataInfo("1", false);
    }
}
