/*
 * Maps a person row; the @JsonProperty annotations bind the JSON keys to the fields title and
 * company.
 */
package com.pelratix.job.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A person in the older follow and fan lists (the people rows: id, name, last_title, last_company_name). */
public class UserInfo {
	private String id, name;
	@JsonProperty("last_title")
	private String title;
	@JsonProperty("last_company_name")
	private String company;

	public String getId() { return id; }
	/**
	 * Returns the same field as getId, so both names always give one value.
	 */
	public String getUserId() { return id; }
	public String getName() { return name; }
	public String getTitle() { return title; }
	public String getCompany() { return company; }
}
