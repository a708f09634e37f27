/*
 * Starts the third-party status request for an attached view. It shows loading, then calls the API
 * with a BindCallback that reports back here. The shorter overload sends a null code, and nothing
 * happens when no view is attached.
 */
package com.android.library.third;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;

public class UserBindPresenter<V extends UserBindView> extends BasePresenter<V> {

	public UserBindPresenter(V mvpView) {
		super(mvpView);
	}

	public void request(String status, int type, boolean showLoading) {
		request(status, null, type, showLoading);
	}

	public void request(String status, String code, int type, boolean showLoading) {
		if (isViewAttached()) {
			getView().showLoading(showLoading);
			PelratixApi api = new PelratixApi();
			api.getThirdPartyStatus(status, code, type, new BindCallback(this), getView());
		}
	}
}
