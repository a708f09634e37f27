/*
 * Handles the URL reply for CompanyListPresenter. The type token makes the parser read the reply
 * as a base bean holding a URL bean. On success, loading is hidden and the URL goes to the view's
 * showUrl. Errors and failures both go to the presenter's onError.
 */
package com.pelratix.job.ui.my;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UrlBean;

/**
 * 获取链接响应函数
 *
 */
class ShareUrlCallback extends JsonResponseListener {

    final CompanyListPresenter presenter;

    ShareUrlCallback(CompanyListPresenter companyListPresenter) {
        this.presenter = companyListPresenter;
    }

    @Override
    public TypeReference getTypeReference() {
        return new ShareUrlType(this);
    }

    @Override
    public void onError(int errorCode, String error) {
        presenter.onError(errorCode, error);
    }

    public void onUrlLoaded(BaseBean<UrlBean> response) {
        // A reply that arrives after the view has detached is not delivered.
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showUrl(response.getResult().getUrl());
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        presenter.onError(errorCode, error);
    }

    /**
     * The cast expects the object built from the type returned by getTypeReference.
     */
    @Override
    public void onSuccess(Object response) {
        onUrlLoaded((BaseBean<UrlBean>) response);
    }

}
