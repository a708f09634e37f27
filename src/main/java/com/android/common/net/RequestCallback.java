/*
 * Adapts the ReturnApiResult hooks to two simpler ones: data is wrapped in a WEL_Result for
 * onSuccess, and a failure passes on only its message.
 */
package com.android.common.net;

import com.pelratix.job.bean.WEL_Result;
import com.pelratix.job.network.request.ReturnApiResult;

/** The answer of one request as onSuccess with the result, or onFailure with the error's message. */
public abstract class RequestCallback<T> extends ReturnApiResult<T> {
	protected abstract void onSuccess(WEL_Result<T> result);

	protected abstract void onFailure(String message);

	protected final void onSucceed(T data) {
		onSuccess(new WEL_Result<T>(data));
	}

	/**
	 * The response code goes no further.
	 */
	protected final void onFailed(String responseCode, String message) {
		onFailure(message);
	}
}
