package com.pelratix.job.ui.setting;

import com.pelratix.job.base2.LoadingCallback;

class PrivacyRemoveCallback extends LoadingCallback {
    final String value;
    final PrivacyPresenter presenter;

    PrivacyRemoveCallback(PrivacyPresenter presenter, String value) {
        super(presenter);
        this.presenter = presenter;
        this.value = value;
    }

    /**
     * Reports the item id captured when the request was made, not data from the response.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        presenter.getView().onRemoveResult(value);
    }
}
