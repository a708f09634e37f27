package com.pelratix.job.ui.my;

import com.pelratix.job.base.mvp.BasePositionListView;

/**
 * 职位列表视图
 *
 */
public interface PositionListView extends BasePositionListView {

}
