/*
 * Type token that makes the parser read a resume page reply as a base bean holding a result with a
 * list of resumes. It keeps the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;
import com.pelratix.job.model.bean.ResumeBean;

import java.util.List;

/**
 * 页码加载的响应类型
 *
 */
class ResumePageType extends TypeReference<BaseBean<ResultBean<List<ResumeBean>>>> {
    final ResumePresenter presenter;

    ResumePageType(ResumePresenter resumePresenter) {
        presenter = resumePresenter;
    }
}
