/*
 * Fixes BaseBean<ResultBean<List<PositionBean>>> as the Jackson target type for a page of
 * positions. The owning presenter is kept in owner.
 */
package com.pelratix.job.ui.position;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

class PositionPageTypeReference extends TypeReference<BaseBean<ResultBean<List<PositionBean>>>> {
    final PositionPagePresenter owner;

    PositionPageTypeReference(PositionPagePresenter owner) {
        this.owner = owner;
    }
}
