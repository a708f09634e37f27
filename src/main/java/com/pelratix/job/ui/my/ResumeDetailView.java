/*
 * Screen contract for resume details. One method delivers ResumeBean results with their manage
 * type and size, and the others each report one finished action.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.ArrayList;

/**
 * 简历详情视图
 */
public interface ResumeDetailView extends BaseView {

    void onResumeListResult(int manageType, int listSize, ArrayList<ResumeBean> resumes);

    void onViewSuccess();

    void onDeleteSuccess();

    void onNotFitSuccess();

    void onNotFitDownloadSuccess();

    void onDownloadSuccess();

    void onRemoveSuccess();
}
