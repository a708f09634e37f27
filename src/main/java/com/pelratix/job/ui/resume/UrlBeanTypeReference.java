package com.pelratix.job.ui.resume;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UrlBean;

/**
 * Subclassed so that Jackson keeps the generic type BaseBean<UrlBean> at runtime.
 */
class UrlBeanTypeReference extends TypeReference<BaseBean<UrlBean>> {
    final ResumeUrlPresenter presenter;

    UrlBeanTypeReference(ResumeUrlPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
