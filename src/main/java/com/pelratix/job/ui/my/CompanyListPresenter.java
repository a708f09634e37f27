/*
 * Sends the requests for a company list screen. One method fetches a single URL for an id and
 * hands it to the view through ShareUrlCallback. The other loads a page of position items through
 * the base presenter's list callback. Both do nothing when no view is attached, and both show
 * loading before the request goes out.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.model.bean.PositionBean;

/**
 * 公司列表控制器
 *
 */
public class CompanyListPresenter extends com.pelratix.job.base2.PositionPresenter<CompanyView> {

    /**
     * 默认的构造函数
     *
     * @param view 公司列表视图
     */
    public CompanyListPresenter(CompanyView view) {
        super(view);
    }

    /**
     * 获取链接地址
     *
     * @param id 编号
     */
    public void searchByKeyword(String id) {
        if (isViewAttached()) {
            // 发送请求到服务器
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // When the reply arrives, ShareUrlCallback hides loading and calls showUrl on this
            // presenter's view.
            final ShareUrlCallback response = new ShareUrlCallback(this);
            pelratixApi.getApplyProcess(id, response, getView());
        }
    }

    public void loadPositions(int page, boolean clearData) {
        if (isViewAttached()) {
            // 加载职位列表
            showLoadingForFirstPage(page, clearData);
            final PelratixApi pelratixApi = new PelratixApi();
            // The type token makes the parser read the reply as a base bean holding a result with
            // a list of positions.
            final CompanyListType pageType = new CompanyListType(this);
            final PositionBean resumeBean = new PositionBean();
            pelratixApi.getNotifyList(page, createListCallback(resumeBean, pageType, clearData), getView());
        }
    }
}
