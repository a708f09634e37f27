package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;

/**
 * Every operation does nothing when no view is attached. Otherwise it shows loading and passes the
 * view to the request.
 */
public class PositionOperatePresenter extends BasePresenter<PositionDetailView> {
    public PositionOperatePresenter(PositionDetailView view) {
        super(view);
    }

    /**
     * Sends applyPosition for positionId. When it finishes, the view receives onApplied.
     */
    public void applyPosition(String positionId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.applyPosition(positionId, new PositionOperateSuccessCallback(this), getView());
        }
    }

    /**
     * Two requests in a row: checkApply runs first, then its callback sends applyPosition for the
     * same id on the same client. The view receives onApplied only after the second request.
     */
    public void checkThenApply(String positionId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.checkApply(positionId, new PositionOperateConfirmCallback(this, apiClient, positionId), getView());
        }
    }

    /**
     * Sends addCollect for positionId. When it finishes, the view receives onCollected.
     */
    public void collectPosition(String positionId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.addCollect(positionId, new PositionOperateSecondCallback(this), getView());
        }
    }

    /**
     * Sends cancelCollect for positionId. When it finishes, the view receives onUncollected.
     */
    public void uncollectPosition(String positionId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient apiClient = new ApiClient();
            apiClient.cancelCollect(positionId, new PositionOperateThirdCallback(this), getView());
        }
    }

}
