package com.pelratix.job.service.profile.request;

import com.pelratix.job.service.RequestCallback;

/** This user's resume with its completeness, for the bole screens (ResultData.getResume()). */
public class ResumeStatusService {
	private static final ResumeStatusService instance = new ResumeStatusService();

	public static ResumeStatusService getInstance() {
		return instance;
	}

	public void request(String sessionId, RequestCallback callback) {
		RequestCallback.send("ResumeStatusApi", "query", null, callback);
	}
}
