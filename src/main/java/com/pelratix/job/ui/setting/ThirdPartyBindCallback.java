package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class ThirdPartyBindCallback extends LoadingCallback {
    final int type;
    final ThirdPartyPresenter presenter;

    ThirdPartyBindCallback(ThirdPartyPresenter presenter, int type) {
        super(presenter);
        this.presenter = presenter;
        this.type = type;
    }

    /**
     * After the base dismissal, the view gets back the type captured at request time.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().showBindResult(type);
    }
}
