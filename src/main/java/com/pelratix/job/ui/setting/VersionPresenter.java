package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.VersionBean;

public class VersionPresenter extends BasePresenter<BaseView<VersionBean>> {
    public VersionPresenter(BaseView<VersionBean> view) {
        super(view);
    }

    /**
     * versionCode goes to checkVersion unchanged. When no view is attached, nothing is sent and no
     * loading is shown.
     */
    public void loadVersion(int versionCode) {
        if (isViewAttached()) {
            getView().showLoading(false);
            ApiClient api = new ApiClient();
            VersionTypeReference typeReference = new VersionTypeReference(this);
            api.checkVersion(versionCode, createCallback(new VersionBean(), typeReference, false), getView());
        }
    }
}
