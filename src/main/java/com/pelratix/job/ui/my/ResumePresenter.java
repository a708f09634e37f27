/*
 * Loads pages of resumes filtered by status for a resume view. Each load shows loading for the
 * first page, then passes the page and status to the API with a list callback built from
 * ResumePageType.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.ResumeView;
import com.pelratix.job.model.bean.ResumeBean;

/**
 * 简历标签的控制器
 *
 */
public class ResumePresenter extends com.pelratix.job.base2.ResumePresenter<ResumeView> {
    /**
     * 初始化简历控制器
     *
     * @param view 简历标签视图
     */
    public ResumePresenter(ResumeView view) {
        super(view);
    }

    /**
     * 加载简历列表
     *
     * @param page    页码
     * @param status  状态
     * @param isClear 是否清空
     */
    public void loadResumes(int page, int status, boolean isClear) {
        // When no view is attached, no loading is shown and no request is sent.
        if (isViewAttached()) {
            // 加载简历列表
            showLoadingForFirstPage(page, isClear);
            final PelratixApi pelratixApi = new PelratixApi();
            // The type token makes the parser read the reply as a base bean holding a result with
            // a list of resumes.
            final ResumePageType resumeType = new ResumePageType(this);
            final ResumeBean resumeBean = new ResumeBean();
            pelratixApi.getHrListByStatus(page, status, createListCallback(resumeBean, resumeType, isClear),
                    getView());
        }
    }


}
