/*
 * Jackson TypeReference subclass that captures BaseBean<UserBean> for the registration reply and
 * keeps its presenter.
 */
package com.pelratix.job.ui.login;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class RegisterSubmitResultType extends TypeReference<BaseBean<UserBean>> {
    final RegisterPresenter presenter;

    RegisterSubmitResultType(RegisterPresenter presenter) {
        this.presenter = presenter;
    }
}
