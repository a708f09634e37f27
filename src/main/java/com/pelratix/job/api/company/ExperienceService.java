/*
 * Asks for interview experiences through RequestCallback.send, passing fields as name and value
 * pairs after the callback, with no extra query.
 */
package com.pelratix.job.api.company;

import com.pelratix.job.service.RequestCallback;

/** Interview experiences: a company's list (ExperienceInfo rows) and one with its replies (ExperienceDetail). */
public class ExperienceService {
	private static final ExperienceService instance = new ExperienceService();

	public static ExperienceService getInstance() {
		return instance;
	}

	public void getExperienceList(RequestCallback callback, int page, String companyId, int pageSize) {
		// Page and size become decimal text; unlike reviews, a single experience is asked for by
		// id alone, with no companyId.
		RequestCallback.send("ExperienceService", "getExperienceList", null, callback, "p", String.valueOf(page),
				"companyId", companyId, "size", String.valueOf(pageSize));
	}

	/** The experience with its first two replies (status "1" when there are more, else "2"). */
	public void getExperience(RequestCallback callback, String id) {
		// Passes false, so only the first two replies come back.
		getExperience(callback, id, false);
	}

	public void getExperience(RequestCallback callback, String id, boolean allReplies) {
		// allReplies goes out as all=1 or all=0.
		RequestCallback.send("ExperienceService", "getExperience", null, callback, "id", id, "all", allReplies ? "1" : "0");
	}
}
