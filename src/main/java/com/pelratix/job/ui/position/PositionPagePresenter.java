/*
 * Requests one page of position results. It shows loading through showLoadingForFirstPage, puts
 * the page number into the filter map, then calls getPositionResults with a list callback.
 */
package com.pelratix.job.ui.position;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.PositionPresenter;
import com.pelratix.job.model.bean.PositionBean;

import java.util.HashMap;
import java.util.Map;

public class PositionPagePresenter extends PositionPresenter<PositionPageView> {
    public PositionPagePresenter(PositionPageView view) {
        super(view);
    }

    public void loadPositionPage(int page, Map<String, String> data, boolean push) {
        if (isViewAttached()) {
            showLoadingForFirstPage(page, push);
            ApiClient apiClient = new ApiClient();
            // A null map is replaced with a new HashMap. A map passed in by the caller is changed
            // in place, so page 3 leaves p set to "3" in it.
            if (null == data) {
                data = new HashMap<>();
            }
            data.put("p", "" + page);
            apiClient.getPositionResults(data,
                    createListCallback(new PositionBean(),
                            new PositionPageTypeReference(this),
                            push),
                    getView());
        }
    }
}
