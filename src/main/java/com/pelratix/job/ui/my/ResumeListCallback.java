/*
 * Handles a resume list reply for MyPresenter. The type token makes the parser read the reply as a
 * base bean holding a result with a list of resumes. On success, loading is hidden and the list,
 * its total and the list type given at construction go to onResumeListResult. Errors and failures
 * are both forwarded to the presenter's onError.
 */
package com.pelratix.job.ui.my;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.ArrayList;

/**
 * 简历响应函数
 *
 */
class ResumeListCallback extends JsonResponseListener {
    final MyPresenter presenter;
    /**
     * Passed back unchanged to the view, so the view can tell which list this reply fills.
     */
    final int listType;

    ResumeListCallback(MyPresenter myPresenter, int listType) {
        presenter = myPresenter;
        this.listType = listType;
    }

    @Override
    public TypeReference getTypeReference() {
        return new ResumeListType(this);
    }

    @Override
    public void onError(int errorCode, String error) {
        presenter.onError(errorCode, error);
    }

    public void onResumeLoaded(BaseBean<ResultBean<ArrayList<ResumeBean>>> response) {
        // A reply that arrives after the view has detached is not delivered.
        if (presenter.isViewAttached()) {
            // The view must also implement ResumeDetailView, or the cast fails. The total is
            // narrowed to int before it is passed on.
            presenter.getView().hideLoading();
            ((ResumeDetailView) presenter.getView()).onResumeListResult(listType,
                    (int) response.getResult().getTotal(), response.getResult().getData());
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        presenter.onError(errorCode, error);
    }

    @Override
    public void onSuccess(Object response) {
        onResumeLoaded((BaseBean<ResultBean<ArrayList<ResumeBean>>>) response);
    }

}
