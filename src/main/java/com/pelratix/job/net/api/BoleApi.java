package com.pelratix.job.net.api;

import com.pelratix.job.service.RequestCallback;

/** A bole's card and profile as a BoleInfo. */
public class BoleApi {
	private static final BoleApi instance = new BoleApi();

	public static BoleApi getInstance() {
		return instance;
	}

	public void requestBoleDetail(String uid, RequestCallback callback) {
		RequestCallback.send("BoleApi", "requestBoleDetail", null, callback, "uid", uid);
	}
}
