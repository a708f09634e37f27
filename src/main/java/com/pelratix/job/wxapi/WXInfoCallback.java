/*
 * Network listener for the access-token request. getTypeReference selects WXBean, and onSuccess
 * casts the result and forwards it to the view's onWxInfo. onFailure and onError both route to the
 * presenter's onError.
 */
package com.pelratix.job.wxapi;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.WXBean;

class WXInfoCallback extends JsonResponseListener {

	final WXLoginPresenter presenter;

	WXInfoCallback(WXLoginPresenter presenter) {
		this.presenter = presenter;
	}

	public void handleWxInfo(WXBean bean) {
		// The bean is delivered only while a view is attached; otherwise the result is dropped.
		if (presenter.isViewAttached()) {
			presenter.getView().onWxInfo(bean);
		}
	}

	@Override
	public void onFailure(int errorCode, String errorDesc) {
		presenter.onError(errorCode, errorDesc);
	}
	
	@Override
	public void onError(int errorCode, String errorDesc) {
		presenter.onError(errorCode, errorDesc);
	}
	
	@Override
	public TypeReference getTypeReference() {
		return new WXBeanTypeReference(this);
	}
	
	@Override
	public void onSuccess(Object data) {
		handleWxInfo((WXBean) data);
	}
}
