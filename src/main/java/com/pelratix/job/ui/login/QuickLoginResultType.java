/*
 * Jackson TypeReference subclass that captures BaseBean<UserBean> for the quick-login reply and
 * keeps its presenter.
 */
package com.pelratix.job.ui.login;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class QuickLoginResultType extends TypeReference<BaseBean<UserBean>> {
    final QuickLoginPresenter presenter;

    QuickLoginResultType(QuickLoginPresenter presenter) {
        this.presenter = presenter;
    }
}
