/*
 * Singleton wrapping the CompanyApi endpoints. The three publish methods pass their form fields to
 * RequestCallback.send as name-value pairs. The two searchCompany overloads post paged keyword
 * searches through the caller's ReturnApiResult. This class checks none of the ranges named in its
 * comments, such as stars, length or salary.
 */
package com.pelratix.job.b.d.a;

import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.service.RequestCallback;

/** Company requests of the older screens. */
public class CompanyApi {
	private static final CompanyApi instance = new CompanyApi();

	public static CompanyApi getInstance() {
		return instance;
	}

	// ---- company reviews, experiences and salaries ----

	/** A review of the company: 1 to 5 stars, the writer's relationship to it and at least 10 characters. */
	public void publishComment(String companyId, String rating, String relation, String content, RequestCallback callback) {
		// Arguments after the callback alternate between field name and value, so adding a field
		// takes both a name and a value.
		RequestCallback.send("CompanyApi", "publishComment", null, callback, "companyId", companyId, "rating", rating,
				"relation", relation, "content", content);
	}

	/** An interview experience: company, month, place, position, result ("1" passed, "2" failed), questions, process. */
	public void publishExperience(String companyName, String time, String location, String position, String result,
			String question, String process, RequestCallback callback) {
		// companyName is sent under the field name company, which is the same name publishSalary
		// uses.
		RequestCallback.send("CompanyApi", "publishExperience", null, callback, "company", companyName, "time", time,
				"location", location, "position", position, "result", result, "question", question, "process", process);
	}

	/** A monthly salary of 500 to 50000 at the company (its id or name). */
	public void publishSalary(String company, String location, String position, String salary, RequestCallback callback) {
		RequestCallback.send("CompanyApi", "publishSalary", null, callback, "company", company, "location", location,
				"position", position, "salary", salary);
	}

	// ---- resume editing: names holding a keyword, of companies, or of schools or majors (type "school", "major") ----

	public void searchCompany(int page, String keyword, int size, int flag, ReturnApiResult<?> cb) {
		// Fixes type to "company", so searchCompany(1, "abc", 20, 0, cb) posts p=1, keyword=abc,
		// type=company, size=20, flag=0.
		searchCompany(page, keyword, "company", size, flag, cb);
	}

	public void searchCompany(int page, String keyword, String type, int size, int flag, ReturnApiResult<?> cb) {
		// page travels under the short field name p. The other arguments keep their own names.
		cb.post("CompanyApi", "searchCompany", null, "p", page, "keyword", keyword, "type", type, "size", size, "flag", flag);
	}
}
