/*
 * Presenter for the set-password step, typed to a view that receives String data. verifyIdentity
 * sends a phone number and code, and setPassword sends those plus the new password. Each request
 * shows loading first and reports completion as "1" through its callback.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;

public class SetPasswordPresenter extends BasePresenter<BaseView<String>> {

    public SetPasswordPresenter(BaseView<String> view) {
        super(view);
    }

    public void verifyIdentity(String phoneNum, String identifyCode) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().resetPasswordByPassword(phoneNum, identifyCode,
                    new SetPasswordAltCallback(this), getView());
        }
    }

    public void setPassword(String phoneNum, String identifyCode, String password) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().modifyPasswordByPhone(phoneNum, identifyCode, password,
                    new SetPasswordCallback(this), getView());
        }
    }
}
