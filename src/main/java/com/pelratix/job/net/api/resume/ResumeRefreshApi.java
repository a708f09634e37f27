package com.pelratix.job.net.api.resume;

import com.pelratix.job.network.request.ReturnApiResult;

/** Refreshing my resume (/wal/ResumeRefreshApi/...): whether it may be refreshed, then the refresh. */
public class ResumeRefreshApi {
	private static final ResumeRefreshApi instance = new ResumeRefreshApi();

	public static ResumeRefreshApi getInstance() {
		return instance;
	}

	public void checkStatus(Object type, ReturnApiResult<?> cb) { cb.post("ResumeRefreshApi", "checkStatus", null, "type", type); }

	public void refresh(ReturnApiResult<?> cb) { cb.post("ResumeRefreshApi", "refresh", null); }
}
