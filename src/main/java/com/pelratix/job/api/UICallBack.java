/*
 * Splits an answer between the two callbacks. A missing body goes straight to onError, while a
 * present body is read by ReturnApiResult, which reports back through onSucceed or onFailed.
 */
package com.pelratix.job.api;

import com.pelratix.job.network.request.ReturnApiResult;

/**
 * The answer of one request as onSuccess with the result read as T, or onError: with no answer the HTTP status (-1
 * when none came) and error code -1; an error of the envelope as HTTP 200 with its code.
 */
public abstract class UICallBack<T> extends ReturnApiResult<T> {
	public abstract void onSuccess(T t);

	public abstract void onError(int httpCode, int errorCode, String error);

	@Override
	public void onAnswer(String body, int code, String message) {
		if (body == null) {
			onError(code, -1, message);
		} else {
			super.onAnswer(body, code, message);
		}
	}

	protected final void onSucceed(T data) {
		onSuccess(data);
	}

	protected final void onFailed(String responseCode, String message) {
		// responseCode must be decimal digits; any other text makes parseInt throw
		// NumberFormatException before onError runs.
		onError(200, Integer.parseInt(responseCode), message);
	}
}
