package com.pelratix.job.net.api.service;

import com.pelratix.job.service.RequestCallback;

/**
 * The lists of the job seeker's and the recruiter's hubs (/wal/ManageService/<list>), 20 a page:
 * {data: [{title, detail}], total}. Lists: appliedPositions, collectedPositions, entrustedBoles, receivedResumes,
 * publishedPositions, downloadedResumes.
 */
public class ManageService {
	private static final ManageService instance = new ManageService();

	public static ManageService getInstance() {
		return instance;
	}

	public void load(String list, int page, RequestCallback callback) {
		RequestCallback.send("ManageService", list, null, callback, "p", String.valueOf(page));
	}
}
