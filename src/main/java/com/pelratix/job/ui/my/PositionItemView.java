package com.pelratix.job.ui.my;

import android.view.View;


/**
 * 列表操作视图
 *
 */
public interface PositionItemView extends com.pelratix.job.base2.PositionListView {

    /**
     * 响应列表项操作
     *
     * @param itemAction 列表项操作
     * @param view       视图对象
     * @param position   对象位置
     */
    void onItemAction(int itemAction, View view, int position);

}
