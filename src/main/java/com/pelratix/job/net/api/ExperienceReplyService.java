/*
 * Unlike the comment reply, the caller passes only the text; the experience id comes from the
 * cached detail.
 */
package com.pelratix.job.net.api;

import com.android.screen.base.AppCache;
import com.pelratix.job.model.ExperienceDetail;
import com.pelratix.job.service.RequestCallback;

/**
 * A reply to the interview experience the detail screen shows (AppCache "experienceDetail"); answers the
 * experience (ExperienceDetail) with the reply added.
 */
public class ExperienceReplyService {
	private static final ExperienceReplyService instance = new ExperienceReplyService();

	public static ExperienceReplyService getInstance() {
		return instance;
	}

	public void postReply(RequestCallback callback, String content) {
		// Needs an ExperienceDetail cached under "experienceDetail" before the call; an object of
		// another type under that key makes the cast throw ClassCastException.
		ExperienceDetail experience = (ExperienceDetail) AppCache.getInstance().get("experienceDetail");
		RequestCallback.send("ExperienceReplyService", "postReply", null, callback, "id", experience.getId(), "content", content);
	}
}
