/*
 * A singleton that posts the four section lookups through the caller's ReturnApiResult with no
 * form fields. Answers are decoded with the same wrapping ResumeApi uses.
 */
package com.pelratix.job.data.remote.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** The resume manager's section lookups (/wal/ResumeEditApi/...), read with parseServiceResp. */
public class ResumeEditApi {
	private static final ResumeEditApi instance = new ResumeEditApi();
	static final String API = "ResumeEditApi";

	public static ResumeEditApi getInstance() {
		return instance;
	}

	public void getJobIntentions(ReturnApiResult<?> cb) { cb.post(API, "getJobIntentions", null); }
	public void getPersonalInfo(ReturnApiResult<?> cb) { cb.post(API, "getPersonalInfo", null); }
	public void getEducationList(ReturnApiResult<?> cb) { cb.post(API, "getEducationList", null); }
	public void getWorkList(ReturnApiResult<?> cb) { cb.post(API, "getWorkList", null); }

	public <T> T parseServiceResp(String result, Class<T> cls) {
		// Delegates so both classes read answers the same way; returns null when the text does not
		// read.
		return ResumeApi.getInstance().parseServiceResp(result, cls);
	}
}
