/*
 * Type token for the paged interview load, which makes the parser read the reply as a base bean
 * holding one interview bean. It keeps the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.InterviewBean;

/**
 * 根据页码加载的响应类型
 *
 */
class InterviewByPageType extends TypeReference<BaseBean<InterviewBean>> {
    final InterviewPresenter presenter;

    InterviewByPageType(InterviewPresenter presenter) {
        this.presenter = presenter;
    }

}
