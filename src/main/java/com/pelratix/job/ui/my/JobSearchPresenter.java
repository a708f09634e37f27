/*
 * Sends the requests for the job search progress screen. One method fetches a URL for an id and
 * hands it to the view through UrlResultCallback. The other loads a page of positions through the
 * base presenter's list callback. Both do nothing when no view is attached, and both show loading
 * before the request goes out.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.model.bean.PositionBean;

/**
 * 求职进度控制器
 *
 */
public class JobSearchPresenter extends com.pelratix.job.base2.PositionPresenter<JobSearchView> {

    /**
     * 默认的构造函数
     *
     * @param view 求职视图
     */
    public JobSearchPresenter(JobSearchView view) {
        super(view);
    }

    /**
     * 查询求职进度
     *
     * @param id 查询编号
     */
    public void searchByKeyword(String id) {
        if (isViewAttached()) {
            // 发送请求到服务器
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // When the reply arrives, UrlResultCallback hides loading and passes the result's URL
            // to showUrl on this presenter's view.
            final UrlResultCallback response = new UrlResultCallback(this);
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
            final JobSearchPageType pageType = new JobSearchPageType(this);
            final PositionBean resumeBean = new PositionBean();
            pelratixApi.getResumeStatus(page, createListCallback(resumeBean, pageType, clearData), getView());
        }
    }
}
