/*
 * Holds one interview experience as read-only data: eleven text fields, a total count and two
 * lists of ExperienceEntry. There are no setters or constructors, so only reflection-based binding
 * can fill the fields. Until then, the strings and lists are null and totalCount is 0.
 */
package com.pelratix.job.model;

import java.util.List;

/** One interview experience with its replies and up to two more experiences of the company. */
public class ExperienceDetail {
	private String id, companyId, companyName, positionName, interviewTime, location, result, question, process, publishTime, status;
	/**
	 * An int, so a missing value reads as 0 rather than null.
	 */
	private int totalCount;
	/**
	 * Both lists start null, not empty, when nothing is bound to them.
	 */
	private List<ExperienceEntry> replies, moreExperiences;

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getPositionName() { return positionName; }
	public String getInterviewTime() { return interviewTime; }
	public String getLocation() { return location; }
	public String getResult() { return result; }
	public String getQuestion() { return question; }
	public String getProcess() { return process; }
	public String getPublishTime() { return publishTime; }
	public String getStatus() { return status; }
	public int getTotalCount() { return totalCount; }
	public List<ExperienceEntry> getReplies() { return replies; }
	public List<ExperienceEntry> getMoreExperiences() { return moreExperiences; }
}
