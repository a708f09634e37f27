package com.pelratix.job.net.service.resume;

import com.pelratix.job.network.request.ReturnApiResult;

/** The whole resume (/wal/ResumeQueryApi/...): the session user's, or another user's. */
public class ResumeQueryApi {
	private static final ResumeQueryApi instance = new ResumeQueryApi();

	public static ResumeQueryApi getInstance() {
		return instance;
	}

	public void requestResume(ReturnApiResult<?> cb) { cb.post("ResumeQueryApi", "requestResume", null); }

	public void requestUserResume(String uid, ReturnApiResult<?> cb) { cb.post("ResumeQueryApi", "requestUserResume", null, "uid", uid); }
}
