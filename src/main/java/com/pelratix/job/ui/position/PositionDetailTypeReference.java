/*
 * Subclassing TypeReference fixes BaseBean<PositionDetailBean> as the Jackson target type for
 * position details. The presenter is kept in owner.
 */
package com.pelratix.job.ui.position;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionDetailBean;

class PositionDetailTypeReference extends TypeReference<BaseBean<PositionDetailBean>> {
    final PositionDetailPresenter owner;

    PositionDetailTypeReference(PositionDetailPresenter owner) {
        this.owner = owner;
    }
}
