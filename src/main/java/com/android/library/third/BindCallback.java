/*
 * Handles the server reply to a third-party status request sent by UserBindPresenter. Errors and
 * failures go straight back to the presenter. A successful BaseBean<UserBean> first hides the
 * view's loading state and is then acted on according to the result's status.
 */
package com.android.library.third;

import com.fasterxml.jackson.core.type.TypeReference;
import com.android.library.network.JsonResponseListener;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class BindCallback extends JsonResponseListener<BaseBean<UserBean>> {

    final UserBindPresenter presenter;

    BindCallback(final UserBindPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public TypeReference<BaseBean<UserBean>> getTypeReference() {
        // A new BindResultType is built on each call, so the JSON listener gets the full generic
        // reply type.
        return new BindResultType(this);
    }


    @Override
    public void onError(int errorCode, String errorMesaage) {

        presenter.onError(errorCode, errorMesaage);

    }

    public void handleResult(BaseBean<UserBean> bean) {
        if (presenter.isViewAttached()) {
            ((UserBindView) presenter.getView()).hideLoading();
            // Status 1 hands the user to the view with false. Status 3 raises view error 2025 and
            // status 2 raises 2024. Any other status only hides loading.
            if (bean.getResult().getStatus() == 1) {
                ((UserBindView) presenter.getView()).setDataInfo(bean.getResult(), false);
            }

            if (bean.getResult().getStatus() == 3) {
                ((UserBindView) presenter.getView()).showError(2025, "请完善账号");

            }

            if (bean.getResult().getStatus() == 2) {
                ((UserBindView) presenter.getView()).showError(2024, "没有关联的帐号");
            }
        }

    }


    @Override
    public void onFailure(int code, String msg) {
        presenter.onError(code, msg);
    }

    @Override
    public void onSuccess(BaseBean<UserBean> responseBean) {
        handleResult(responseBean);
    }

}
