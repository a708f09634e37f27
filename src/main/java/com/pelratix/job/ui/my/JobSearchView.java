package com.pelratix.job.ui.my;


/**
 * 求职进度视图
 *
 */
public interface JobSearchView extends com.pelratix.job.base2.PositionListView {

    /**
     * 显示页面的URL地址
     *
     * @param url URL地址
     */
    void showUrl(String url);

}
