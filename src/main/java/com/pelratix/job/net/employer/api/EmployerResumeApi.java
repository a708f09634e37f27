package com.pelratix.job.net.employer.api;

import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.job.network.request.ReturnApiResult;

/** Saves of the recruiter's profile (/wal/EmployerResumeApi/...): the hiring summary (codes) and an edited work entry. */
public class EmployerResumeApi {
	private static final EmployerResumeApi instance = new EmployerResumeApi();
	static final String API = "EmployerResumeApi";

	public static EmployerResumeApi getInstance() {
		return instance;
	}

	public void submitHireInfo(String status, String industry, String position, String brief, ReturnApiResult<?> cb) {
		cb.post(API, "submitHireInfo", null, "status", status, "industry", industry, "position", position, "brief", brief);
	}

	public void submitWork(String id, String start, String end, String company, String industry, WorkPositionInfo position,
			String title, String description, ReturnApiResult<?> cb) {
		cb.post(API, "submitWork", null, "id", id, "start", start, "end", end, "company", company, "industry", industry,
				"positionId", position.getCode(), "positionName", position.getName(), "title", title, "description", description);
	}
}
