package com.pelratix.job.api.social;

import com.pelratix.job.service.RequestCallback;

/** Following people. */
public class AttentionApi {
	private static final AttentionApi instance = new AttentionApi();

	public static AttentionApi getInstance() {
		return instance;
	}

	// ---- positions and boles ----

	/** This user's resume before following a bole (as ResumeStatusApi.query answers it). */
	public void queryResume(String boleUid, RequestCallback callback) {
		RequestCallback.send("ResumeStatusApi", "query", null, callback);
	}

	/** Follows the bole, or stops following; answers the new state (1 or 0). */
	public void requestAttention(String uid, RequestCallback callback) {
		RequestCallback.send("BoleService", "follow", null, callback, "uid", uid);
	}
}
