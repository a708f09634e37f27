/*
 * Type token that makes the parser read a job search URL reply as a base bean holding a URL bean.
 * It keeps the callback that created it.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UrlBean;

/**
 * 求职信息的响应类型
 *
 */
class UrlResultType extends TypeReference<BaseBean<UrlBean>> {

    final UrlResultCallback callback;

    UrlResultType(UrlResultCallback callback) {
        this.callback = callback;
    }
}
