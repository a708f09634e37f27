/*
 * Requests one page of featured topics while a view is attached, after the base presenter shows
 * loading for a first page, and reads the reply through a list callback for UrlBean.
 */
package com.pelratix.job.ui.main;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.ListDataView;
import com.pelratix.job.base2.ListPresenter;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;
import com.pelratix.job.model.bean.UrlBean;

import java.util.List;

/**
 * Loads the pages of featured topics.
 */
public class TopicPresenter extends ListPresenter<ListDataView> {

    public TopicPresenter(ListDataView view) {
        super(view);
    }

    public void loadTopics(int page, boolean refresh) {
        if (isViewAttached()) {
            showLoadingForFirstPage(page, refresh);
            // The anonymous TypeReference keeps BaseBean<ResultBean<List<UrlBean>>> readable by
            // Jackson at run time.
            new PelratixApi().getTopics(page, createListCallback(new UrlBean(),
                    new TypeReference<BaseBean<ResultBean<List<UrlBean>>>>() {}, refresh), getView());
        }
    }
}
