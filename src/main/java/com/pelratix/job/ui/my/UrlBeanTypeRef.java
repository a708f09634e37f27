/*
 * Captures the generic type BaseBean<UrlBean> as a Jackson TypeReference and keeps the MyPresenter
 * it was built for.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UrlBean;

class UrlBeanTypeRef extends TypeReference<BaseBean<UrlBean>> {
    final MyPresenter presenter;

    UrlBeanTypeRef(MyPresenter presenter) {
    	
        this.presenter = presenter;
    }
}
