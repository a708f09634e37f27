package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.ThirdBean;

public class ThirdPartyPresenter extends BasePresenter<ThirdPartyView> {
    public ThirdPartyPresenter(ThirdPartyView view) {
        super(view);
    }

    /**
     * type is kept in the callback so that the view learns which binding changed.
     */
    public void unbindThirdParty(int type) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().unbindThirdParty(type, new ThirdPartyUnbindCallback(this, type), getView());
        }
    }

    /**
     * openid and type are sent unchanged. type is echoed back through showBindResult.
     */
    public void bindThirdParty(String openid, int type) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().bindOpenId(openid, type, new ThirdPartyBindCallback(this, type), getView());
        }
    }

    public void loadThirdParty() {
        if (isViewAttached()) {
            getView().showLoading(true);
            ApiClient api = new ApiClient();
            ThirdPartyTypeReference typeReference = new ThirdPartyTypeReference(this);
            api.getThirdBindList(createCallback(new ThirdBean(), typeReference, false), getView());
        }
    }
}
