package com.pelratix.job.net.http.api;

import com.pelratix.job.service.RequestCallback;

/** A person's homepage and what a viewer does there: {@code <base>/wal/PeopleApi/<method>} with the person's uid. */
public class PeopleApi {
	private static final PeopleApi instance = new PeopleApi();

	public static PeopleApi getInstance() {
		return instance;
	}

	/** The homepage (PeopleInfoBean) of the person. */
	public void homepage(String uid, RequestCallback callback) {
		RequestCallback.send("PeopleApi", "homepage", null, callback, "uid", uid);
	}

	/** The homepage again, for one of its radar tabs. */
	public void tabData(String uid, RequestCallback callback) {
		RequestCallback.send("PeopleApi", "tabData", null, callback, "uid", uid);
	}

	/** Follows the person, or stops following: the new state 1 or 0. */
	public void attention(String uid, RequestCallback callback) {
		RequestCallback.send("PeopleApi", "attention", null, callback, "uid", uid);
	}

	/** Entrusts this user's resume to the recruiter. */
	public void entrust(String uid, RequestCallback callback) {
		RequestCallback.send("PeopleApi", "entrust", null, callback, "uid", uid);
	}

	/** Supports the person, or takes the support back: the new state 1 or 0. */
	public void support(String uid, RequestCallback callback) {
		RequestCallback.send("PeopleApi", "support", null, callback, "uid", uid);
	}
}
