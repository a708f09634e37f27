/*
 * Type token used by PositionPresenter's loadPositions, which makes the parser read the reply as a
 * base bean holding a result with a list of positions. It keeps the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

/**
 * 职位列表的响应类型
 *
 */
class PositionListType extends TypeReference<BaseBean<ResultBean<List<PositionBean>>>> {

    final PositionPresenter presenter;

    PositionListType(PositionPresenter positionPresenter) {
        presenter = positionPresenter;
    }
}
