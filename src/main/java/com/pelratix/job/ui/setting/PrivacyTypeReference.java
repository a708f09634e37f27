package com.pelratix.job.ui.setting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PrivacyBean;

/**
 * Subclassed so that Jackson keeps the generic type BaseBean<PrivacyBean> at runtime.
 */
class PrivacyTypeReference extends TypeReference<BaseBean<PrivacyBean>> {
    final PrivacyPresenter presenter;

    PrivacyTypeReference(PrivacyPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
