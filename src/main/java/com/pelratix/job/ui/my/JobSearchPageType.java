/*
 * Type token that makes the JSON parser read a job search page reply as a base bean holding a
 * result with a list of positions. It keeps a reference to the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

/**
 * 页码加载的响应类型
 *
 */
class JobSearchPageType extends TypeReference<BaseBean<ResultBean<List<PositionBean>>>> {
    final JobSearchPresenter presenter;

    JobSearchPageType(JobSearchPresenter jobSearchPresenter) {
        this.presenter = jobSearchPresenter;
    }
}
