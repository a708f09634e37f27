package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class PrivacyUpdateCallback extends LoadingCallback {
    final String key;
    final String newValue;
    final PrivacyPresenter presenter;

    PrivacyUpdateCallback(PrivacyPresenter presenter, String key, String newValue) {
        super(presenter);
        this.presenter = presenter;
        this.key = key;
        this.newValue = newValue;
    }

    /**
     * Echoes the key and value captured at request time. Nothing here is read from the response.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onUpdateResult(key, newValue);
    }
}
