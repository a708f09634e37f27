package com.pelratix.job.ui.setting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.android.library.network.JsonResponseListener;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PrivacyBean;

/**
 * Error and failure both go to onErrorWithFlag with the flag true.
 */
class PrivacyCallback extends JsonResponseListener {
    final PrivacyPresenter presenter;

    PrivacyCallback(PrivacyPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public TypeReference getTypeReference() {
        return new PrivacyCallbackTypeReference(this);
    }

    @Override
    public void onError(int code, String message) {
        presenter.onErrorWithFlag(code, message, true);
    }

    /**
     * Skips the view update when the view detached before the response arrived.
     */
    public void handleResult(BaseBean<PrivacyBean> response) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showPrivacy(response.getResult());
        }
    }

    @Override
    public void onFailure(int code, String content) {
        presenter.onErrorWithFlag(code, content, true);
    }

    /**
     * The cast is unchecked. The response must have been parsed with the reference from
     * getTypeReference.
     */
    @Override
    public void onSuccess(Object response) {
        handleResult((BaseBean<PrivacyBean>) response);
    }
}
