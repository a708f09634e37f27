/*
 * Maps ReturnApiResult's success and failure hooks onto the callback names the older screens use.
 * Subclasses must implement onConetntFetchSuccess and may override the other hooks.
 */
package com.pelratix.job.data.remote.api;

import com.pelratix.job.network.request.ReturnApiResult;

/**
 * The answer of one request of the older resume screens: onPreExcute as it is sent, then the result's JSON text
 * (read with ResumeApi.parseServiceResp) or the error's message, to onFailure and then onFailureAfterCancel.
 */
public abstract class ResponseCallback extends ReturnApiResult<String> {
	/** The request being sent. */
	public interface Call {
	}

	protected void onPreExcute(Call call) {
	}

	protected abstract void onConetntFetchSuccess(String result);

	protected void onFailure(String message) {
	}

	protected void onFailureAfterCancel(String message) {
	}

	@Override
	public void post(String api, String method, String query, Object... form) {
		// Runs before the request is handed to super.post, always with a null Call.
		onPreExcute(null);
		super.post(api, method, query, form);
	}

	protected final void onSucceed(String data) {
		onConetntFetchSuccess(data);
	}

	protected final void onFailed(String responseCode, String message) {
		// The response code is dropped; both failure hooks get the same message, always in this
		// order.
		onFailure(message);
		onFailureAfterCancel(message);
	}
}
