/*
 * Singleton whose load sends the uid to ResumeInfoApi/load through the given ReturnApiResult,
 * which both issues the post and receives the profile.
 */
package com.pelratix.job.api.user.request;

import com.pelratix.job.network.request.ReturnApiResult;

/** A recruiter's whole profile (/wal/ResumeInfoApi/load), as the profile screens read it. */
public class ResumeInfoApi {
	private static final ResumeInfoApi instance = new ResumeInfoApi();

	public static ResumeInfoApi getInstance() {
		return instance;
	}

	public void load(String uid, ReturnApiResult<?> cb) { cb.post("ResumeInfoApi", "load", null, "uid", uid); }
}
