package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.PrivacyBean;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {
    public PrivacyPresenter(PrivacyView view) {
        super(view);
    }

    public void checkPrivacyItem(String itemId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().setAnonymous(itemId, new PrivacyCheckCallback(this, itemId), getView());
        }
    }

    /**
     * Only key is sent. value is kept in the callback so that onUpdateResult can report the pair
     * back.
     */
    public void updatePrivacy(String key, String value) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().setBlockDomain(key, new PrivacyUpdateCallback(this, key, value), getView());
        }
    }

    public void removePrivacy(String itemId) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().setResumeClose(itemId, new PrivacyRemoveCallback(this, itemId), getView());
        }
    }

    /**
     * Both requests share one type reference. Only the second passes true to createCallback.
     */
    public void loadPrivacy() {
        if (isViewAttached()) {
            getView().showLoading(true);
            ApiClient api = new ApiClient();
            PrivacyTypeReference typeReference = new PrivacyTypeReference(this);
            api.getAnonymousStatus(createCallback(new PrivacyBean(), typeReference, false), getView());
            api.getBlockDomain(createCallback(new PrivacyBean(), typeReference, true), getView());
        }
    }

    /**
     * Shows no loading first. PrivacyCallback still calls hideLoading on success.
     */
    public void loadPrivacyAgreement() {
        if (isViewAttached()) {
            new ApiClient().getResumeClose(new PrivacyCallback(this), getView());
        }
    }
}
