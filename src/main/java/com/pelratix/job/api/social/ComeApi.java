package com.pelratix.job.api.social;

import com.pelratix.job.service.RequestCallback;

/** Visits to people's pages. */
public class ComeApi {
	private static final ComeApi instance = new ComeApi();

	public static ComeApi getInstance() {
		return instance;
	}

	// ---- positions and boles ----

	/** Notes that this user looked at the person's page; answers how many visits the person has had. */
	public void requestCome(String uid, RequestCallback callback) {
		RequestCallback.send("ComeApi", "requestCome", null, callback, "uid", uid);
	}
}
