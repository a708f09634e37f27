/*
 * Holds an interview experience as seven read-only strings. The no-argument constructor leaves all
 * of them null, while the two-argument one sets only the company id and name and leaves the other
 * five null.
 */
package com.pelratix.job.model;

/** An interview experience as the older list shows it (also the company a new experience is for). */
public class ExperienceInfo {
	private String id, companyId, companyName, positionName, result, question, publishTime;

	/**
	 * Declared explicitly because adding the two-argument constructor removes the implicit one
	 * Java would otherwise supply.
	 */
	public ExperienceInfo() {}

	/** The company a new experience is for. */
	public ExperienceInfo(String companyId, String companyName) {
		this.companyId = companyId;
		this.companyName = companyName;
	}

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getPositionName() { return positionName; }
	public String getResult() { return result; }
	public String getQuestion() { return question; }
	public String getPublishTime() { return publishTime; }
}
