package com.pelratix.job.ui.setting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PrivacyBean;

/**
 * Subclassed so that Jackson keeps the generic type BaseBean<PrivacyBean> at runtime.
 */
class PrivacyCallbackTypeReference extends TypeReference<BaseBean<PrivacyBean>> {
    final PrivacyCallback callback;

    PrivacyCallbackTypeReference(PrivacyCallback callback) {
        super();
        this.callback = callback;
    }
}
