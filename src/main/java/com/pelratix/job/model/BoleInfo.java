/*
 * A read-only holder with getters only. No constructor or setter here fills the fields, so their
 * values come from outside this class's code. getOwnerId and getOwnerName return uid and name
 * again under a second name.
 */
package com.pelratix.job.model;

import java.util.List;

/**
 * A bole (a recruiter, headhunter or manager) as the older detail screen shows it: the card (name, company,
 * type, follow and entrust state) and the profile (current jobs, career, education, counters).
 */
public class BoleInfo {
	/**
	 * type starts as an empty string, unlike the other fields, so getType gives "" rather than
	 * null when nothing filled it.
	 */
	private String uid, name, position, company, function, city, type = "", avatarUrl;
	/**
	 * The counters are kept as text, not numbers.
	 */
	private String industry, status, introduce, attendCount, fansCount, commentCount;
	private boolean vip, entrusted;
	/**
	 * An int state rather than a boolean; this class fixes no meaning for its values.
	 */
	private int attentionState;
	/**
	 * All three lists hold the same BoleItem row type.
	 */
	private List<BoleItem> jobList, experienceList, educationList;

	public String getUid() { return uid; }
	public String getOwnerId() { return uid; }
	public String getName() { return name; }
	public String getOwnerName() { return name; }
	public String getPosition() { return position; }
	public String getCompany() { return company; }
	public String getFunction() { return function; }
	public String getCity() { return city; }
	public String getType() { return type; }
	public String getAvatarUrl() { return avatarUrl; }
	public boolean isVip() { return vip; }
	public boolean isEntrusted() { return entrusted; }
	public int getAttentionState() { return attentionState; }
	public String getIndustry() { return industry; }
	public String getStatus() { return status; }
	public String getIntroduce() { return introduce; }
	public String getAttendCount() { return attendCount; }
	public String getFansCount() { return fansCount; }
	public String getCommentCount() { return commentCount; }
	public List<BoleItem> getJobList() { return jobList; }
	public List<BoleItem> getExperienceList() { return experienceList; }
	public List<BoleItem> getEducationList() { return educationList; }
}
