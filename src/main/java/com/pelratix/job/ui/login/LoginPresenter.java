/*
 * Presenter that submits an account and password for login and parses the reply as
 * BaseBean<UserBean> through LoginResultType.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.UserBean;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Nothing is sent when no view is attached. This call hands the API the view's Context, where
     * the other presenters here pass the view itself.
     */
    public void login(String account, String password) {
        if(isViewAttached()) {
            getView().showLoading(false);
            new PelratixApi().login(account, password,
                    createCallback(new UserBean(), new LoginResultType(this), false), getView().getContext());
        }
    }

}
