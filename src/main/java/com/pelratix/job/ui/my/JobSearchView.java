package com.pelratix.job.ui.my;

import com.pelratix.job.base.mvp.BasePositionListView;

/**
 * 求职进度视图
 *
 */
public interface JobSearchView extends BasePositionListView {

    /**
     * 显示页面的URL地址
     *
     * @param url URL地址
     */
    void showUrl(String url);

}
