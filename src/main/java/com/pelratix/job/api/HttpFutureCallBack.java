/*
 * Adapts a WalClient answer to a one-method callback that only ever sees the body.
 */
package com.pelratix.job.api;

import com.pelratix.job.net.api.WalClient;

/**
 * The answer to one request of the older social screens: the raw body (a JSON list, or "1"/"0" for a state), or
 * null when no answer came.
 */
public class HttpFutureCallBack implements WalClient.Answer {
	public interface OnBody {
		void onBody(String body);
	}

	private final OnBody onBody;

	/** The tag names who asked; it is not read. */
	public HttpFutureCallBack(Object tag, OnBody onBody) {
		this.onBody = onBody;
	}

	public void onAnswer(String body, int code, String message) {
		// Status code and message are dropped, so a missing answer reaches onBody as a null body.
		onBody.onBody(body);
	}
}
