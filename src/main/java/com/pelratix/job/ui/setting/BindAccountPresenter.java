package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;

public class BindAccountPresenter extends BasePresenter<BaseView<String>> {
    public BindAccountPresenter(BaseView<String> view) {
        super(view);
    }

    /**
     * Sent as given. OpinionFeedbackActivity trims both fields and rejects empty feedback before
     * calling this.
     */
    public void bindAccount(String feedback, String contact) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().sendFeedback(feedback, contact, new BindAccountCallback(this), getView());
        }
    }
}
