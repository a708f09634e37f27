/*
 * Presenter for quick login. It sends a parameter map through PelratixApi.bindAccount with
 * platform value 2 and parses the reply as BaseBean<UserBean>.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.UserBean;

import java.util.Map;

public class QuickLoginPresenter extends BasePresenter<QuickLoginView> {

    public QuickLoginPresenter(QuickLoginView view) {
        super(view);
    }

    /**
     * Does nothing when no view is attached; otherwise shows loading and passes params straight to
     * bindAccount.
     */
    public void quickLogin(Map<String, String> params) {
        if(isViewAttached()){
            getView().showLoading(false);
            new PelratixApi().bindAccount(params, 2,
                    createCallback(new UserBean(), new QuickLoginResultType(this), false), getView());
        }
    }
}
