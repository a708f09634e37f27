/*
 * Sends one query request with no fields through RequestCallback.send; the answer arrives only in
 * the callback.
 */
package com.pelratix.job.api.resume.query;

import android.content.Context;

import com.pelratix.job.service.RequestCallback;

/** This user's resume: whether it is complete and whether the job-seeking status allows applying. */
public class ResumeStatusApi {
	private static final ResumeStatusApi instance = new ResumeStatusApi();

	public static ResumeStatusApi getInstance() {
		return instance;
	}

	public void query(Context context, RequestCallback callback) {
		// No query and no name and value pairs are passed.
		RequestCallback.send("ResumeStatusApi", "query", null, callback);
	}
}
