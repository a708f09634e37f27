package com.pelratix.job.service;

import java.util.HashMap;
import java.util.Map;

import com.pelratix.job.net.api.WalClient;

/**
 * The answer to one request of the older position, bole and company services. A request calls onStarted, then
 * onResult(true, null, data) with the envelope's result, or onFailed(message, code) with its error (code -1: no
 * answer), whose default reports onResult(false, message, null); onFinished comes last either way.
 */
public abstract class RequestCallback {
	public void onStarted() {}

	public void onFinished() {}

	public void onResult(boolean status, String errorMsg, ResultData data) {}

	public void onFailed(String errorMsg, int statusCode) {
		onResult(false, errorMsg, null);
	}

	/**
	 * Posts {@code <base>/wal/<api>/<method>?sessid=...<query>} with the form given as key, value pairs and
	 * reports the answer to the callback.
	 */
	public static void send(String api, String method, String query, final RequestCallback callback, String... form) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i + 1 < form.length; i += 2) {
			params.put(form[i], form[i + 1] == null ? "" : form[i + 1]);
		}
		callback.onStarted();
		WalClient.post(WalClient.url(api, method) + (query == null ? "" : query), params, new WalClient.Answer() {
			public void onAnswer(String body, int code, String message) {
				final boolean[] failed = {false};
				Object result = WalClient.result(body, code, message, new WalClient.Answer() {
					public void onAnswer(String b, int c, String m) {
						failed[0] = true;
						callback.onFailed(m, c);
					}
				});
				if (!failed[0]) {
					callback.onResult(true, null, new ResultData(result));
				}
				callback.onFinished();
			}
		});
	}
}
