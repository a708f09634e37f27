package com.pelratix.job.net.education.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** A new education entry of the recruiter's profile (/wal/EducationApi/save): dates y-m-d ("-1" until now); the answer is its id. */
public class EducationApi {
	private static final EducationApi instance = new EducationApi();

	public static EducationApi getInstance() {
		return instance;
	}

	public void save(String start, String end, String major, String school, ReturnApiResult<?> cb) {
		cb.post("EducationApi", "save", null, "start", start, "end", end, "major", major, "school", school);
	}
}
