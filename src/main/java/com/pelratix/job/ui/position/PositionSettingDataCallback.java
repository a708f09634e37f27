/*
 * Callback for bindMobile in saveSetting. After the base dismissLoading runs, it calls the view's
 * setDataInfo with "1" and false.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.base2.LoadingCallback;

class PositionSettingDataCallback extends LoadingCallback {
    final PositionSettingPresenter presenter;

    PositionSettingDataCallback(PositionSettingPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().setDataInfo("1", false);
    }
}
