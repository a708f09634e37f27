package com.pelratix.job.service.social;

import com.pelratix.job.service.RequestCallback;

/** Following a bole (a second call unfollows; the answer is the new state, 1 or 0) and entrusting a resume to one. */
public class BoleService {
	private static final BoleService instance = new BoleService();

	public static BoleService getInstance() {
		return instance;
	}

	public void follow(String uid, RequestCallback callback) {
		RequestCallback.send("BoleService", "follow", null, callback, "uid", uid);
	}

	public void entrust(String uid, RequestCallback callback) {
		RequestCallback.send("PositionApi", "entrustResume", null, callback, "uid", uid);
	}
}
