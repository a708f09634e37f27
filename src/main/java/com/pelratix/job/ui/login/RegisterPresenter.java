/*
 * Presenter behind registration, with three requests. requestCode sends the phone code, register
 * submits phone, password and code, and submitWithParams binds a third-party account. Each request
 * is skipped when no view is attached. The two calls that return a user parse BaseBean<UserBean>,
 * each through its own TypeReference subclass.
 */
package com.pelratix.job.ui.login;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.UserBean;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public void requestCode(String phone) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().sendRegisterPhoneCode(phone, new RegisterCodeCallback(this), getView());
        }
    }

    public void register(String phone, String password, String code) {
        if (isViewAttached()) {
            getView().showLoading(false);

            new PelratixApi().register(phone, password, code,
                    createCallback(new UserBean(), new RegisterSubmitResultType(this), false), getView());
        }
    }

    /**
     * Unlike requestCode and register, this method shows no loading indicator before the bind
     * request. thirdPlatform is passed to bindAccount as given.
     */
    public void submitWithParams(Map<String, String> params, int thirdPlatform) {
        if (isViewAttached()) {
            new PelratixApi().bindAccount(params, thirdPlatform,
                    createCallback(new UserBean(), new RegisterBindResultType(this), false), getView());
        }
    }
}
