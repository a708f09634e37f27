/*
 * Presenter base that holds its view through a weak reference, so the view can be
 * garbage-collected while a request is still running. Callbacks check isViewAttached before
 * touching the view, and detachView drops the reference for good. Error reports hide loading
 * first, then use the flagged showError when the view is an MvpStatusView.
 */
package com.pelratix.job.base2;

import com.android.library.network.JsonResponseListener;
import com.android.library.util.WLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
	private WeakReference<V> viewRef;

	public BasePresenter(V view) {
		viewRef = new WeakReference<V>(view);
	}

	public V getView() {
		return viewRef.get();
	}

	/**
	 * The returned PresenterCallback reports to this presenter; typeRef must describe BaseBean<T>.
	 */
	protected <T> JsonResponseListener<BaseBean<T>> createCallback(final T t, TypeReference typeRef,
			final boolean refresh) {
		return new PresenterCallback<T>(this, refresh, typeRef);
	}

	/**
	 * Returns false after detachView, or once the view has been garbage-collected.
	 */
	public boolean isViewAttached() {
		try {
			if (viewRef == null || viewRef.get() == null) {
				throw new NullPointerException();
			}
		} catch (NullPointerException e) {
			WLog.info("view not attached");
		}
		return viewRef != null && viewRef.get() != null;
	}

	public void detachView() {
		if (viewRef != null) {
			viewRef.clear();
			WLog.info("presenter detachView");
			// From here on isViewAttached is always false, since nothing sets viewRef again.
			viewRef = null;
		}
	}

	public void onError(int errorCode, String errorMsg) {
		if (isViewAttached()) {
			getView().hideLoading();
			getView().showError(errorCode, errorMsg);
		}
	}

	public void onErrorWithFlag(int errorCode, String errorMsg, boolean flag) {
		if (isViewAttached()) {
			getView().hideLoading();
			// Only MvpStatusView views receive the flag; other views get the two-argument
			// showError.
			if (getView() instanceof MvpStatusView) {
				((MvpStatusView) getView()).showError(errorCode, errorMsg, flag);
			} else {
				getView().showError(errorCode, errorMsg);
			}

		}
	}

}
