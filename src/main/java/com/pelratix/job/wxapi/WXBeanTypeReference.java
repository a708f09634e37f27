/*
 * Jackson TypeReference that carries the WXBean type; WXInfoCallback.getTypeReference returns a
 * new instance of it.
 */
package com.pelratix.job.wxapi;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.WXBean;

class WXBeanTypeReference extends TypeReference<WXBean> {

	final WXInfoCallback callback;

	WXBeanTypeReference(WXInfoCallback callback) {
		this.callback = callback;
	}
}
