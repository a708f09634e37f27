/*
 * List activity base with rows fixed to List<PositionBean>; it also implements PositionListView.
 */
package com.pelratix.job.base2;

import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.model.bean.PositionBean;

import java.util.List;

public abstract class PositionListPage<AD extends BaseListAdapter, V extends PositionListView, P extends PositionPresenter<V>> extends BaseListPage<AD,List<PositionBean>,V, P> implements PositionListView{

}
