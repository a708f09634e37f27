/*
 * A Serializable contact model built from a people JSON object by from(), which copies each scalar
 * field, the certificate array and six resume item lists. Every String field starts as "" and
 * every list starts empty, so readers get "" or an empty list rather than null. The exception is
 * certificates, which stays null when absent. Only the identity, count and follow fields have
 * setters; the resume fields are set only by from.
 */
package com.pelratix.job.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A contact of the older social screens: the people row (id, name, head, last_title, last_company_name, location,
 * counts, tags) and, where the server sends it, the resume shown on the contact's page.
 */
public class ContactBean implements Serializable {
	/**
	 * All fields start as "", which hasJobIntention relies on to detect an empty intention.
	 */
	private String userId = "", name = "", headUrl = "", title = "", positionTitle = "", locationName = "", locationId = "", companyName = "", attentionCount = "", fansCount = "", commentCount = "", tags = "", mobile = "", email = "", selfAssessment = "", gender = "", height = "", age = "", birthday = "", marital = "", household = "", liveNow = "", degree = "", school = "", experience = "", jobStatus = "", jobIndustry = "", jobPosition = "", jobLocation = "", jobSalary = "", jobTime = "", interest = "";
	private int followStatus;
	private boolean contactVisible, jobSeeking;
	/**
	 * Null unless the JSON carries a certificates array.
	 */
	private String[] certificates;
	/**
	 * Created empty for each instance; from only appends to them, and there are no setters, so
	 * they are never null.
	 */
	private List<ResumeItem> workExperiences = new ArrayList<ResumeItem>(), eduExperiences = new ArrayList<ResumeItem>(), projectExperiences = new ArrayList<ResumeItem>(), languages = new ArrayList<ResumeItem>(), itSkills = new ArrayList<ResumeItem>(), trainings = new ArrayList<ResumeItem>();

	/** A people row of the lists, with the resume fields the contact's page shows. */
	public static ContactBean from(JSONObject o) {
		ContactBean b = new ContactBean();
		// optString gives "" for a missing key, so each field keeps a non-null value.
		b.userId = o.optString("id");
		b.name = o.optString("name");
		b.headUrl = o.optString("head");
		// title and positionTitle both take last_title.
		b.title = b.positionTitle = o.optString("last_title");
		b.companyName = o.optString("last_company_name");
		b.locationName = o.optString("location_name");
		b.locationId = o.optString("location_id");
		// Counts are read as numbers and stored as text, so a missing count becomes "0".
		b.attentionCount = String.valueOf(o.optInt("follow_count"));
		b.fansCount = String.valueOf(o.optInt("followed_count"));
		b.commentCount = String.valueOf(o.optInt("comment_count"));
		b.tags = o.optString("tags");
		// A missing follow_status reads as 0, and missing booleans read as false.
		b.followStatus = o.optInt("follow_status");
		b.contactVisible = o.optBoolean("contact_visible");
		b.jobSeeking = o.optBoolean("seeking");
		b.selfAssessment = o.optString("self_assessment");
		b.gender = o.optString("gender");
		b.height = o.optString("height");
		b.age = o.optString("age");
		b.birthday = o.optString("birthday");
		b.marital = o.optString("marital");
		b.household = o.optString("household");
		b.liveNow = o.optString("live_now");
		b.degree = o.optString("degree");
		b.school = o.optString("school");
		b.experience = o.optString("experience");
		b.jobStatus = o.optString("job_status");
		b.jobIndustry = o.optString("job_industry");
		b.jobPosition = o.optString("job_position");
		b.jobLocation = o.optString("job_location");
		b.jobSalary = o.optString("job_salary");
		b.jobTime = o.optString("job_time");
		b.interest = o.optString("interest");
		b.mobile = o.optString("mobile");
		b.email = o.optString("email");
		JSONArray c = o.optJSONArray("certificates");
		if (c != null) {
			// The array is sized to the JSON array and each entry is read with optString.
			b.certificates = new String[c.length()];
			for (int i = 0; i < c.length(); i++) b.certificates[i] = c.optString(i);
		}
		// Each JSON key fills its own list; a missing key leaves that list empty.
		items(o, "works", b.workExperiences);
		items(o, "educations", b.eduExperiences);
		items(o, "projects", b.projectExperiences);
		items(o, "languages", b.languages);
		items(o, "skills", b.itSkills);
		items(o, "trainings", b.trainings);
		return b;
	}

	private static void items(JSONObject o, String key, List<ResumeItem> to) {
		JSONArray a = o.optJSONArray(key);
		// Each element is read with optJSONObject, which returns null for an element that is not
		// an object, and is passed as is to ResumeItem.from.
		for (int i = 0; a != null && i < a.length(); i++) to.add(ResumeItem.from(a.optJSONObject(i)));
	}

	/** What the page shows when no company is known. */
	public String getDefaultCompany() { return "\u6682\u65e0\u516c\u53f8\u4fe1\u606f"; }

	public boolean hasJobIntention() {
		// Joins the six job fields, so any non-empty one makes the result true; e.g. only
		// jobSalary set gives true, and all six empty give false. None of them can be null, since
		// they start as "" and are set only through optString.
		return !(jobStatus + jobIndustry + jobPosition + jobLocation + jobSalary + jobTime).isEmpty();
	}

	public String getUserId() { return userId; }
	/**
	 * These setters accept any value, including null, which would replace the "" default.
	 */
	public void setUserId(String userId) { this.userId = userId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHeadUrl() { return headUrl; }
	public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getPositionTitle() { return positionTitle; }
	public void setPositionTitle(String positionTitle) { this.positionTitle = positionTitle; }
	public String getLocationName() { return locationName; }
	public void setLocationName(String locationName) { this.locationName = locationName; }
	public String getLocationId() { return locationId; }
	public void setLocationId(String locationId) { this.locationId = locationId; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String companyName) { this.companyName = companyName; }
	public String getAttentionCount() { return attentionCount; }
	public void setAttentionCount(String attentionCount) { this.attentionCount = attentionCount; }
	public String getFansCount() { return fansCount; }
	public void setFansCount(String fansCount) { this.fansCount = fansCount; }
	public String getCommentCount() { return commentCount; }
	public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
	public String getTags() { return tags; }
	public void setTags(String tags) { this.tags = tags; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getSelfAssessment() { return selfAssessment; }
	public String getGender() { return gender; }
	public String getHeight() { return height; }
	public String getAge() { return age; }
	public String getBirthday() { return birthday; }
	public String getMarital() { return marital; }
	public String getHousehold() { return household; }
	public String getLiveNow() { return liveNow; }
	public String getDegree() { return degree; }
	public String getSchool() { return school; }
	public String getExperience() { return experience; }
	public String getJobStatus() { return jobStatus; }
	public String getJobIndustry() { return jobIndustry; }
	public String getJobPosition() { return jobPosition; }
	public String getJobLocation() { return jobLocation; }
	public String getJobSalary() { return jobSalary; }
	public String getJobTime() { return jobTime; }
	public String getInterest() { return interest; }
	public int getFollowStatus() { return followStatus; }
	public void setFollowStatus(int followStatus) { this.followStatus = followStatus; }
	public boolean isContactVisible() { return contactVisible; }
	public boolean isJobSeeking() { return jobSeeking; }
	public String[] getCertificates() { return certificates; }
	public List<ResumeItem> getWorkExperiences() { return workExperiences; }
	public List<ResumeItem> getEduExperiences() { return eduExperiences; }
	public List<ResumeItem> getProjectExperiences() { return projectExperiences; }
	public List<ResumeItem> getLanguages() { return languages; }
	public List<ResumeItem> getItSkills() { return itSkills; }
	public List<ResumeItem> getTrainings() { return trainings; }
}
