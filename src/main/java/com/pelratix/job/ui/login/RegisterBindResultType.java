/*
 * Jackson TypeReference subclass that captures BaseBean<UserBean> for the third-party bind reply
 * and keeps its presenter.
 */
package com.pelratix.job.ui.login;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class RegisterBindResultType extends TypeReference<BaseBean<UserBean>> {
    final RegisterPresenter presenter;

    RegisterBindResultType(RegisterPresenter presenter) {
        this.presenter = presenter;
    }
}
