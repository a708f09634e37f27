package com.pelratix.job.ui.my;


/**
 * 职位列表视图
 *
 */
public interface PositionListView extends com.pelratix.job.base2.PositionListView {

}
