/*
 * Type token that makes the parser read a field change reply as a base bean of String. It keeps
 * the creating presenter.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;

/**
 * 修改响应类型
 *
 */
class ModifyType extends TypeReference<BaseBean<String>> {
    final ModifyPresenter presenter;

    ModifyType(ModifyPresenter modifyPresenter) {
        presenter = modifyPresenter;
    }
}
