/*
 * Type token that makes the parser read a reply as a base bean holding a URL bean. It keeps the
 * callback that created it.
 */
package com.pelratix.job.ui.my;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.UrlBean;

/**
 * 链接的响应类型
 *
 */
class ShareUrlType extends TypeReference<BaseBean<UrlBean>> {

    final ShareUrlCallback callback;

    ShareUrlType(ShareUrlCallback shareUrlCallback) {
        this.callback = shareUrlCallback;
    }
}
