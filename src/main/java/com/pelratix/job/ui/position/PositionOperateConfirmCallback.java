package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.LoadingCallback;

/**
 * After checkApply finishes, this starts applyPosition for the same id. keyword holds the
 * positionId passed in by checkThenApply.
 */
class PositionOperateConfirmCallback extends LoadingCallback {
    final PositionOperatePresenter presenter;
    final ApiClient client;
    final String keyword;

    PositionOperateConfirmCallback(PositionOperatePresenter presenter, ApiClient client, String keyword) {
        super(presenter);
        this.presenter = presenter;
        this.client = client;
        this.keyword = keyword;
    }

    /**
     * super.dismissLoading is not called here; the chained refresh callback calls it. If the view
     * has detached, the chain stops here.
     */
    @Override
    public void dismissLoading() {
        if (presenter.isViewAttached()) {
            client.applyPosition(keyword, new PositionOperateRefreshCallback(this), presenter.getView());
        }
    }
}
