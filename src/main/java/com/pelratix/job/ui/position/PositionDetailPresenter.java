/*
 * Loads one position's details. If a view is attached, it shows loading, then calls
 * ApiClient.getPositionInfo with a callback built by createCallback.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.PositionDetailBean;

public class PositionDetailPresenter extends BasePresenter<PositionDetailLoadView> {
    public PositionDetailPresenter(PositionDetailLoadView view) {
        super(view);
    }

    public void loadPositionDetail(String positionId) {
        if (isViewAttached()) {
            getView().showLoading(true);
            ApiClient apiClient = new ApiClient();
            // The type reference keeps the full type BaseBean<PositionDetailBean>, which Jackson
            // needs because Java erases generic types at runtime.
            apiClient.getPositionInfo(positionId,
                    createCallback(new PositionDetailBean(),
                            new PositionDetailTypeReference(this),
                            false),
                    getView());
        }
    }
}
