package com.pelratix.job.service.profile.request;

import com.pelratix.job.service.RequestCallback;
import com.pelratix.job.service.ResultData;

/** Whether this user may follow, rate, message or entrust a bole: onResult(true) when allowed, else false. */
public class ActionPermissionService {
	private static final ActionPermissionService instance = new ActionPermissionService();

	public static ActionPermissionService getInstance() {
		return instance;
	}

	public void request(String sessionId, final RequestCallback callback) {
		RequestCallback.send("ActionPermissionService", "request", null, new RequestCallback() {
			public void onResult(boolean status, String errorMsg, ResultData data) {
				callback.onResult(status && data.isTrue(), errorMsg, data);
			}

			public void onFailed(String errorMsg, int statusCode) {
				callback.onFailed(errorMsg, statusCode);
			}
		});
	}
}
