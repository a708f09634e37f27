package com.pelratix.job.net.api.service;

import com.pelratix.job.service.RequestCallback;

/** The dynamics feed of the older home screen (/wal/DynamicService/...). */
public class DynamicService {
	private static final DynamicService instance = new DynamicService();

	public static DynamicService getInstance() {
		return instance;
	}

	/**
	 * A page of dynamics, newest first: {resultFeeds, pos_max, pos_min}. The query pages from a position:
	 * "&dir=down&pos=P" the newer ones above P, "&dir=up&pos=P" the older ones below it; none the newest.
	 */
	public void getDynamics(String query, RequestCallback callback) {
		RequestCallback.send("DynamicService", "getDynamics", query, callback);
	}

	/** What the home tab recommends: {ads: [{title, url}], people: [{id, name, last_title}]}. */
	public void getHome(RequestCallback callback) {
		RequestCallback.send("DynamicService", "getHome", null, callback);
	}
}
