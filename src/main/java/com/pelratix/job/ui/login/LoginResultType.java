/*
 * Jackson TypeReference subclass that captures BaseBean<UserBean> at runtime so the login reply
 * can be bound to that generic type. It also keeps the presenter it was made for.
 */
package com.pelratix.job.ui.login;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class LoginResultType extends TypeReference<BaseBean<UserBean>> {
    final LoginPresenter presenter;

    LoginResultType(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}
