/*
 * Response listener for requests whose result is a string, where success only hides the loading
 * indicator. Errors go to the presenter's onError. Failures go to onErrorWithFlag with the value
 * of shouldShowError, which a subclass can override.
 */
package com.pelratix.job.base2;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;

public class LoadingCallback extends JsonResponseListener {
    final BasePresenter presenter;

    protected LoadingCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public TypeReference getTypeReference() {
        return new StringResultType(this);
    }

    @Override
    public void onError(int errorCode, String msg) {
        presenter.onError(errorCode, msg);
    }

    public void onSuccess(BaseBean<String> bean) {
        // On success only the loading indicator is hidden, and nothing happens at all if the view
        // has gone.
        if (presenter.isViewAttached()) {
            dismissLoading();
        }
    }

    public void dismissLoading() {
        // Does not check attachment itself, so callers must check isViewAttached first, as
        // onSuccess does.
        presenter.getView().hideLoading();
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        presenter.onErrorWithFlag(statusCode,msg,shouldShowError());
    }

    @Override
    public void onSuccess(Object bean) {
        onSuccess((BaseBean<String>)bean);
    }

    /**
     * Becomes the flag passed to onErrorWithFlag, which a list view reads as isRefresh.
     */
    public boolean shouldShowError(){
        return false;
    }

}
