/*
 * Fixes BaseBean<ResultBean<List<PositionBean>>> as the Jackson target type for keyword search
 * results. The owning search presenter is kept in owner.
 */
package com.pelratix.job.ui.position;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

class PositionSearchTypeReference extends TypeReference<BaseBean<ResultBean<List<PositionBean>>>> {
    final PositionSearchPresenter owner;

    PositionSearchTypeReference(PositionSearchPresenter owner) {
        this.owner = owner;
    }
}
