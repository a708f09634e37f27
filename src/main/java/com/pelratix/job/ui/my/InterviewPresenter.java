/*
 * Sends the interview requests for an interview view. Two methods load an interview bean, one by
 * id and one by id and page, using callbacks built by the base presenter's createCallback. The
 * other two send parameter maps together with a page, and when they finish, loading callbacks ask
 * the view to show interviews. Every method does nothing when no view is attached and shows
 * loading before the request.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.InterviewBean;

import java.util.Map;

/**
 * 面试信息控制器
 */
public class InterviewPresenter extends BasePresenter<InterviewView> {

    /**
     * 默认的构造函数
     *
     * @param view 面试视图
     */
    public InterviewPresenter(InterviewView view) {
        super(view);
    }

    /**
     * 加载面试邀约的信息
     *
     * @param id 邀约编号
     */
    public void loadInterview(String id) {
        if (isViewAttached()) {
            // 显示加载信息
            getView().showLoading(false);
            // 加载面试信息
            final PelratixApi pelratixApi = new PelratixApi();
            final InterviewListType listType = new InterviewListType(this);
            // The last createCallback argument is false here and true in the paged load, so the
            // two detail requests are handled differently by the base presenter.
            pelratixApi.getInterviewDetail(id, createCallback(new InterviewBean(), listType, false), getView());
        }
    }

    /**
     * 根据页码加载面试邀约信息
     *
     * @param id   邀约编号
     * @param page 页码
     */
    public void loadInterviewByPage(String id, int page) {
        if (isViewAttached()) {
            // 显示加载信息
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            final InterviewByPageType pageType = new InterviewByPageType(this);
            pelratixApi.fillInterview(id, page, createCallback(new InterviewBean(), pageType, true), getView());
        }
    }

    /**
     * 添加面试反馈
     *
     * @param parameters 面试反馈参数
     * @param page       页码
     */
    public void loadInterviewByFilter(Map<String, String> parameters, int page) {
        if (isViewAttached()) {
            // 显示加载信息
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // InterviewRefreshTask dismisses loading and then calls showInterviews, so the view
            // redraws once the feedback request finishes.
            final InterviewRefreshTask refreshTask = new InterviewRefreshTask(this);
            pelratixApi.addInterview(parameters, page, refreshTask, getView());
        }
    }

    /**
     * 录入面试邀约
     *
     * @param parameters  参数
     * @param currentPage 当前页码
     */
    public void loadInterviewList(Map<String, String> parameters, int currentPage) {
        if (isViewAttached()) {
            // 显示加载信息
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // InterviewReloadTask follows the same order after the recording request: dismiss
            // loading first, then call showInterviews.
            final InterviewReloadTask reloadTask = new InterviewReloadTask(this);
            pelratixApi.recordInterview(parameters, currentPage, reloadTask, getView());
        }
    }

}
