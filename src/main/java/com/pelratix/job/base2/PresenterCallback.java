/*
 * Response listener for requests that return a single result. On success it hides loading and
 * passes the bean's result to the view's setDataInfo with the refresh flag. Errors and failures
 * both go to onErrorWithFlag, which checks attachment itself.
 */
package com.pelratix.job.base2;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;

class PresenterCallback<T> extends JsonResponseListener {
    final BasePresenter presenter;
    final boolean refresh;
    final TypeReference typeRef;

    PresenterCallback(BasePresenter presenter, boolean refresh, TypeReference typeReference) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.typeRef = typeReference;
    }

    @Override
    public TypeReference getTypeReference() {
        // Must describe BaseBean<T>, since onSuccess casts the parsed object to that.
        return typeRef;
    }

    @Override
    public void onError(int errorCode, String msg) {
        presenter.onErrorWithFlag(errorCode, msg, refresh);
    }

    public void onSuccess(BaseBean<T> bean) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().setDataInfo(bean.getResult(), refresh);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        presenter.onErrorWithFlag(statusCode, msg, refresh);
    }

    @Override
    public void onSuccess(Object bean) {
        // Routes the untyped result to the typed overload; a parsed object of another shape fails
        // here with a ClassCastException.
        onSuccess((BaseBean<T>) bean);
    }
}
