/*
 * A getter-only review holder. The two-argument constructor fills only the company id and name,
 * leaving every review field null.
 */
package com.pelratix.job.model;

/** A company review as the older review list shows it (also the company a new review is for). */
public class CompanyInfo {
	private String id, companyId, companyName, authorType, rating, content, publishTime;

	/**
	 * Leaves every field null.
	 */
	public CompanyInfo() {}

	/** The company a new review is for. */
	public CompanyInfo(String companyId, String companyName) {
		this.companyId = companyId;
		this.companyName = companyName;
	}

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getAuthorType() { return authorType; }
	public String getRating() { return rating; }
	public String getContent() { return content; }
	public String getPublishTime() { return publishTime; }
}
