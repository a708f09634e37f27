/*
 * Presenter base for list views. It adds a factory for ListCallback and a helper that shows
 * loading only for a first-page load that is not a refresh.
 */
package com.pelratix.job.base2;

import com.android.library.network.JsonResponseListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

public class ListPresenter<V extends ListDataView> extends BasePresenter<V> {

	public ListPresenter(V view) {
		super(view);
	}

	protected <T> JsonResponseListener<BaseBean<ResultBean<List<T>>>> createListCallback(final T t, TypeReference typeRef, final boolean refresh) {
		// Built as a raw ListCallback, so T is set only by the caller's declared type; typeRef
		// must match it.
		return new ListCallback(this, refresh, typeRef);
	}

	/**
	 * Example: page 1 without refresh calls showLoading(true); page 2, any refresh or a detached
	 * view does nothing.
	 */
	protected void showLoadingForFirstPage(int page, boolean refresh) {
		if (isViewAttached()) {
			if (!refresh) {
				if (page == 1) {
					getView().showLoading(true);
					return;
				}

			}
		}

	}

}
