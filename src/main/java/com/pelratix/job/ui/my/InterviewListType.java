/*
 * Type token for the single interview detail load, which makes the parser read the reply as a base
 * bean holding one interview bean. It keeps the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.InterviewBean;

/**
 * 面试详细加载的响应类型
 *
 */
class InterviewListType extends TypeReference<BaseBean<InterviewBean>> {

    final InterviewPresenter presenter;

    InterviewListType(InterviewPresenter presenter) {
        this.presenter = presenter;
    }
}
