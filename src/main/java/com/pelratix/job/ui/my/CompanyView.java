package com.pelratix.job.ui.my;

import com.pelratix.job.base.mvp.BasePositionListView;

/**
 * 公司简介视图
 *
 */
public interface CompanyView extends BasePositionListView {

    /**
     * 展示URL地址
     *
     * @param url URL地址
     */
    void showUrl(String url);

}
