package com.pelratix.job.ui.setting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ThirdBean;

/**
 * Subclassed so that Jackson keeps the generic type BaseBean<ThirdBean> at runtime.
 */
class ThirdPartyTypeReference extends TypeReference<BaseBean<ThirdBean>> {
    final ThirdPartyPresenter presenter;

    ThirdPartyTypeReference(ThirdPartyPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
