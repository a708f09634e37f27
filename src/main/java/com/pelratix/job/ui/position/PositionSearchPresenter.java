/*
 * Keyword search, one page at a time. It shows loading through showLoadingForFirstPage, then calls
 * getCompanyResults with the page and keyword and a list callback that parses PositionBean items.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.PositionPresenter;
import com.pelratix.job.model.bean.PositionBean;

public class PositionSearchPresenter extends PositionPresenter<PositionSearchView> {
    public PositionSearchPresenter(PositionSearchView view) {
        super(view);
    }

    public void searchPositions(String keyword, int page, boolean push) {
        showLoadingForFirstPage(page, push);
        ApiClient api = new ApiClient();
        api.getCompanyResults(page, keyword, createListCallback(new PositionBean(),
                        new PositionSearchTypeReference(this),
                        push),
                getView());
    }
}
