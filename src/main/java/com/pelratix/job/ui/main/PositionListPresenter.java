/*
 * Requests one page of the home position list only while a view is attached, first letting the
 * base presenter show loading for a first page. It then passes the reply through a list callback
 * built from a PositionBean and the reply shape.
 */
package com.pelratix.job.ui.main;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.ListDataView;
import com.pelratix.job.base2.ListPresenter;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

/**
 * Loads the pages of the home position list.
 */
public class PositionListPresenter extends ListPresenter<ListDataView> {

    public PositionListPresenter(ListDataView view) {
        super(view);
    }

    public void loadPositions(int page, boolean refresh) {
        if (isViewAttached()) {
            showLoadingForFirstPage(page, refresh);
            // The anonymous TypeReference subclass keeps the nested generic type at run time so
            // Jackson can read BaseBean<ResultBean<List<PositionBean>>>, and refresh travels with
            // the callback.
            new PelratixApi().getPositionList(page, createListCallback(new PositionBean(),
                    new TypeReference<BaseBean<ResultBean<List<PositionBean>>>>() {}, refresh), getView());
        }
    }
}
