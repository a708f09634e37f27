package com.pelratix.job.ui.setting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.VersionBean;

/**
 * Subclassed so that Jackson keeps the generic type BaseBean<VersionBean> at runtime.
 */
class VersionTypeReference extends TypeReference<BaseBean<VersionBean>> {
    final VersionPresenter presenter;

    VersionTypeReference(VersionPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
