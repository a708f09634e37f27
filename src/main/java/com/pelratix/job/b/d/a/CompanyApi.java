package com.pelratix.job.b.d.a;

import com.pelratix.job.network.request.ReturnApiResult;

/** Company requests of the older screens (/wal/CompanyApi/...). */
public class CompanyApi {
	private static final CompanyApi instance = new CompanyApi();

	public static CompanyApi getInstance() {
		return instance;
	}

	// resume editing: names holding a keyword, of companies, or of schools or majors (type "school", "major")
	public void searchCompany(int page, String keyword, int size, int flag, ReturnApiResult<?> cb) {
		searchCompany(page, keyword, "company", size, flag, cb);
	}

	public void searchCompany(int page, String keyword, String type, int size, int flag, ReturnApiResult<?> cb) {
		cb.post("CompanyApi", "searchCompany", null, "p", page, "keyword", keyword, "type", type, "size", size, "flag", flag);
	}
}
