/*
 * Keeps the full generic type BaseBean<UserBean> at runtime so Jackson can deserialize the reply
 * that BindCallback receives.
 */
package com.android.library.third;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UserBean;

class BindResultType extends TypeReference<BaseBean<UserBean>>{
    
    final BindCallback callback;
    
    BindResultType(final BindCallback callback){
        this.callback = callback;
    }
}
