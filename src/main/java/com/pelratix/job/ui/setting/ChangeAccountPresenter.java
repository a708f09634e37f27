package com.pelratix.job.ui.setting;

import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;

public class ChangeAccountPresenter extends BasePresenter<BaseView<String>> {
    public ChangeAccountPresenter(BaseView<String> view) {
        super(view);
    }

    /**
     * The email and captcha are sent as given. The result comes back as "1" through
     * ChangeAccountCallback.
     */
    public void updateAccount(String email, String captcha) {
        if (isViewAttached()) {
            getView().showLoading(false);
            new ApiClient().resetEmailByPassword(email, captcha, new ChangeAccountCallback(this), getView());
        }
    }
}
