package com.pelratix.job.net.service;

import com.pelratix.job.service.RequestCallback;

/** Company salaries: a company's jobs (JobDetail rows), one job's salaries (JobDetail) and one shared salary. */
public class SalaryApi {
	private static final SalaryApi instance = new SalaryApi();

	public static SalaryApi getInstance() {
		return instance;
	}

	public void requestSalaryList(RequestCallback callback, int page, String companyId, int pageSize) {
		RequestCallback.send("SalaryApi", "requestSalaryList", null, callback, "p", String.valueOf(page),
				"companyId", companyId, "size", String.valueOf(pageSize));
	}

	public void requestJobSalary(RequestCallback callback, String id) {
		RequestCallback.send("SalaryApi", "requestJobSalary", null, callback, "id", id);
	}

	/** The job of one shared salary, opened from that entry (a() is then "4"). */
	public void requestSalary(RequestCallback callback, String salaryId) {
		RequestCallback.send("SalaryApi", "requestSalary", null, callback, "id", salaryId);
	}
}
