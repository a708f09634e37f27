/*
 * Loads pages of collected positions for a position list view. It shows loading for the first
 * page, then sends the page with a list callback built from PositionListType and an empty position
 * bean.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.model.bean.PositionBean;

public class PositionPresenter extends com.pelratix.job.base2.PositionPresenter<PositionListView> {

    public PositionPresenter(PositionListView positionListView) {
        super(positionListView);
    }

    public void loadPositions(int page, boolean clearData) {
        // When no view is attached, no loading is shown and no request is sent.
        if (isViewAttached()) {
            // 加载职位数据
            showLoadingForFirstPage(page, clearData);
            final PelratixApi pelratixApi = new PelratixApi();
            final PositionListType positionType = new PositionListType(this);
            final PositionBean positionBean = new PositionBean();
            pelratixApi.getCollectResults(page, createListCallback(positionBean, positionType, clearData),
                    getView());
        }
    }

}
