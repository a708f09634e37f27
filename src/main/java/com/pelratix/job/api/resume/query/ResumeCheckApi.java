/*
 * Sends one check request with no fields through RequestCallback.send; the answer arrives only in
 * the callback.
 */
package com.pelratix.job.api.resume.query;

import android.content.Context;

import com.pelratix.job.service.RequestCallback;

/** Whether this user may act on a bole: {complete, passed} of the resume (job seeker) or profile (recruiter). */
public class ResumeCheckApi {
	private static final ResumeCheckApi instance = new ResumeCheckApi();

	public static ResumeCheckApi getInstance() {
		return instance;
	}

	public void check(Context context, RequestCallback callback) {
		// No query and no name and value pairs are passed.
		RequestCallback.send("ResumeCheckApi", "check", null, callback);
	}
}
