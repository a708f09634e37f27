package com.pelratix.job.ui.my;


/**
 * 公司简介视图
 *
 */
public interface CompanyView extends com.pelratix.job.base2.PositionListView {

    /**
     * 展示URL地址
     *
     * @param url URL地址
     */
    void showUrl(String url);

}
