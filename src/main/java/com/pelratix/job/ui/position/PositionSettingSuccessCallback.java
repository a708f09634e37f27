/*
 * Callback for sendRegisterPhoneCode in updateSetting. After the base dismissLoading runs, it
 * tells the AccountView onAccountDone.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

class PositionSettingSuccessCallback extends LoadingCallback {
    final PositionSettingPresenter presenter;

    PositionSettingSuccessCallback(PositionSettingPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onAccountDone();
    }
}
