package com.pelratix.job.net.api.service;

import com.pelratix.job.service.RequestCallback;

/** Search of the older home screen (/wal/SearchService/search): kw -> [{title, detail}], positions then people. */
public class SearchService {
	private static final SearchService instance = new SearchService();

	public static SearchService getInstance() {
		return instance;
	}

	public void search(String keyword, RequestCallback callback) {
		RequestCallback.send("SearchService", "search", null, callback, "kw", keyword);
	}
}
