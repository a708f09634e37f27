/*
 * Builds a resume entry from a JSONObject and exposes it read-only.
 */
package com.pelratix.job.model;

import java.io.Serializable;

import org.json.JSONObject;

/** One entry of a contact's resume section (work, education, project, training, language, IT skill). */
public class ResumeItem implements Serializable {
	private String startDate = "", endDate = "", name = "", title = "", description = "";

	/**
	 * Reads five keys with optString, which gives the empty string for a missing key, so no field
	 * ends up null. The method is package-private, so only classes in this package can build items
	 * this way.
	 */
	static ResumeItem from(JSONObject o) {
		ResumeItem r = new ResumeItem();
		r.startDate = o.optString("start_date");
		r.endDate = o.optString("end_date");
		r.name = o.optString("name");
		r.title = o.optString("title");
		r.description = o.optString("description");
		return r;
	}

	public String getStartDate() { return startDate; }
	public String getEndDate() { return endDate; }
	public String getName() { return name; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
}
