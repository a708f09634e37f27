package com.pelratix.job.ui.resume;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.model.bean.UrlBean;

public class ResumeUrlPresenter extends BasePresenter<MvpStatusView<UrlBean>> {
    public ResumeUrlPresenter(MvpStatusView<UrlBean> view) {
        super(view);
    }

    /**
     * Does nothing when no view is attached, so no loading state is shown and no request is sent.
     */
    public void loadUrl() {
        if (isViewAttached()) {
            getView().showLoading(true);
            ApiClient api = new ApiClient();
            UrlBeanTypeReference typeReference = new UrlBeanTypeReference(this);
            api.editResume(createCallback(new UrlBean(), typeReference, false), getView());
        }
    }
}
