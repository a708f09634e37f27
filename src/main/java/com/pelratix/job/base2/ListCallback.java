/*
 * Response listener for paged list requests. It supplies the type the JSON is parsed into. On
 * success it passes the total and then the page rows to the presenter's ListDataView. Errors and
 * failures go to onErrorWithFlag with the refresh flag, so the view can restore its paging state.
 * Nothing reaches the view once it is detached.
 */
package com.pelratix.job.base2;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

class ListCallback<T> extends JsonResponseListener {
    final ListPresenter presenter;
    /**
     * Must describe BaseBean<ResultBean<List<T>>>, because onSuccess casts the parsed object to
     * that shape.
     */
    final TypeReference typeRef;
    final boolean refresh;

    /**
     * refresh is handed on unchanged to setDataInfo and onErrorWithFlag, which choose between the
     * refresh and load-more paths.
     */
    ListCallback(ListPresenter presenter, boolean refresh, TypeReference typeRef) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.typeRef = typeRef;
    }

    @Override
    public TypeReference getTypeReference() {
        return typeRef;
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (presenter.isViewAttached()) {
            presenter.onErrorWithFlag(errorCode, msg, refresh);
        }
    }

    public void onSuccess(BaseBean<ResultBean<List<T>>> bean) {
        if (presenter.isViewAttached()) {
            ((ListDataView) presenter.getView()).hideLoading();
            // Null data is delivered as an empty list so the refresh or load-more state completes. setTotal
            // runs first because showData reads total to decide when paging ends.
            List<T> data = bean.getResult().getData();
            if (data == null) {
                data = new ArrayList<T>();
            }
            ((ListDataView) presenter.getView()).setTotal(bean.getResult().getTotal());
            ((ListDataView) presenter.getView()).setDataInfo(data, refresh);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        if (presenter.isViewAttached()) {
            presenter.onErrorWithFlag(statusCode, msg, refresh);
        }
    }

    @Override
    public void onSuccess(Object bean) {
        // Routes the untyped result to the typed overload; a parsed object of another shape fails
        // here with a ClassCastException.
        onSuccess((BaseBean<ResultBean<List<T>>>) bean);
    }
}
