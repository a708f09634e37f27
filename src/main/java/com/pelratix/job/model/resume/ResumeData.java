/*
 * Adapts the Resume base class to the names the older screens use. Most getters forward to a
 * Resume getter, with several names reading the same value, while the entries, an email, the
 * completeness flags and the editor state live in fields of its own. setCompleteness and the
 * setBasicInfoComplete-style setters write back into Resume, while the plain flag setters keep
 * separate private state.
 */
package com.pelratix.job.model.resume;

import com.pelratix.job.bean.Education;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.bean.Resume;

/**
 * A whole resume of the older screens: the basic part of {@link Resume}, the job intention and the entries, read under
 * the names those screens use (the contact part, email and mobile, is the resume itself); with which parts are
 * complete, the job-seeking status, and the edit screen's state handed over with it (scroll position, flags, the
 * position code and name, previous/current/latest data).
 */
public class ResumeData extends Resume {
	/**
	 * Its own email, starting empty; getEmail reads this field, not anything in Resume.
	 */
	String email = "";
	JobIntention jobIntention = new JobIntention();
	/**
	 * The entry arrays start with length 0 rather than null, so a screen can loop over any of them
	 * without a null check.
	 */
	Education[] educations = new Education[0];
	Experience[] workExperiences = new Experience[0];
	Certificate[] certificates = new Certificate[0];
	ItSkill[] itSkills = new ItSkill[0];
	LanguageAbility[] languageAbilities = new LanguageAbility[0];
	ProjectExperience[] projectExperiences = new ProjectExperience[0];
	Training[] trainings = new Training[0];
	/**
	 * Kept separate from the integrity value in Resume, which setCompleteness writes.
	 */
	String previousCompleteness = "";
	boolean fullInfoComplete;
	int sourceType;
	int sourceId;
	/**
	 * These flags belong to this class and start false. They are not the integrity flags in Resume
	 * that setBasicInfoComplete, setHasEducation and setHasWorkExperience write.
	 */
	private boolean complete, basicComplete, workComplete, jobIntentComplete, educationComplete;
	private boolean allowEdit, resumeComplete, resumeVisible, resumePublic;
	/**
	 * scrollX and scrollY hold the edit screen's scroll position; both are 0 until set.
	 */
	private int resumeStatus, scrollX, scrollY;
	private String positionName, positionCode, originalPositionName;
	/**
	 * Untyped snapshots of the edit screen's data; their contents are whatever the screen stores.
	 */
	private Object previousData, currentData, latestData;

	public String getName() { return getUser_name(); }
	public String getGender() { return getSex(); }
	public String getBirthYear() { return getBirth_year(); }
	public String getBirthMonth() { return getBirth_mon(); }
	public String getBirthDay() { return getBirth_date(); }
	/**
	 * Joins the three birth parts with dashes and no padding, e.g. "1990", "5", "3" gives
	 * "1990-5-3"; a null part appears as the text null.
	 */
	public String getBirthday() { return getBirth_year() + "-" + getBirth_mon() + "-" + getBirth_date(); }
	public String getMaritalStatus() { return getMarriage(); }
	/**
	 * getLocation, getLiveNow and getLivehood all return the region name; getLivehoodCode and
	 * getResidence both return the region id.
	 */
	public String getLocation() { return getRegion_name(); }
	public String getLiveNow() { return getRegion_name(); }
	public String getLivehood() { return getRegion_name(); }
	public String getLivehoodCode() { return getRegion_id(); }
	public String getResidence() { return getRegion_id(); }
	/**
	 * Reads work_years_new, while getWorkYears and getExperience read work_years_name, so the two
	 * can differ.
	 */
	public String getWorkStatus() { return getWork_years_new(); }
	public String getWorkYears() { return getWork_years_name(); }
	public String getExperience() { return getWork_years_name(); }
	public String getDegree() { return getLast_degree(); }
	public String getEducationLevel() { return getLast_degree(); }
	public String getSchool() { return getLast_school(); }
	public String getCompany() { return getLast_company(); }
	public String getPosition() { return getLast_position(); }
	public String getJobStatus() { return getStatus(); }
	public String getSelfAssessment() { return getSelf_comment(); }
	public String getSelfEstimate() { return getSelf_comment(); }
	public String getAvatarUrl() { return getProfile_img_big(); }
	/**
	 * The phone is the resume's mobile, read through Resume's getMobile.
	 */
	public String getPhone() { return getMobile(); }
	public String getEmail() { return email; }
	/**
	 * Returns this object, so contact reads and writes act on the same resume.
	 */
	public ResumeData getContact() { return this; }
	public int getContactPrivacy() { return getContact_visi(); }
	public int getJobIntentPrivacy() { return getJob_status_visi(); }
	/**
	 * getCompleteness and getLatestCompleteness both read the integrity value that setCompleteness
	 * writes.
	 */
	public String getCompleteness() { return getIntegrity(); }
	public String getLatestCompleteness() { return getIntegrity(); }
	public void setCompleteness(String completeness) { setIntegrity(completeness); }
	public void setPreviousCompleteness(String completeness) { previousCompleteness = completeness; }
	public JobIntention getJobIntention() { return jobIntention; }
	public JobIntention getJobIntent() { return jobIntention; }
	public Education[] getEducations() { return educations; }
	public Education[] getEducationExperiences() { return educations; }
	public Experience[] getWorkExperiences() { return workExperiences; }
	public Certificate[] getCertificates() { return certificates; }
	public ItSkill[] getItSkills() { return itSkills; }
	public LanguageAbility[] getLanguageAbilities() { return languageAbilities; }
	public ProjectExperience[] getProjectExperiences() { return projectExperiences; }
	public Training[] getTrainings() { return trainings; }
	/**
	 * Forwards to Resume's integrity setter; isBasicComplete does not see this value.
	 */
	public void setBasicInfoComplete(boolean complete) { setBasicInfoIntegrity(complete); }
	public void setFullInfoComplete(boolean complete) { fullInfoComplete = complete; }
	public void setHasEducation(boolean has) { setEduIntegrity(has); }
	public void setHasWorkExperience(boolean has) { setWorkExperienceIntehrity(has); }
	public void setSourceType(int sourceType) { this.sourceType = sourceType; }
	public void setSourceId(int sourceId) { this.sourceId = sourceId; }

	public boolean isComplete() { return complete; }
	public boolean isBasicComplete() { return basicComplete; }
	/**
	 * Writes this class's own flag, which isBasicComplete reads back.
	 */
	public void setBasicComplete(boolean v) { basicComplete = v; }
	public boolean isWorkComplete() { return workComplete; }
	public void setWorkComplete(boolean v) { workComplete = v; }
	public boolean isJobIntentComplete() { return jobIntentComplete; }
	public void setJobIntentComplete(boolean v) { jobIntentComplete = v; }
	public boolean isEducationComplete() { return educationComplete; }
	public void setEducationComplete(boolean v) { educationComplete = v; }
	public void setAllowEdit(boolean v) { allowEdit = v; }
	public void setResumeComplete(boolean v) { resumeComplete = v; }
	public void setResumeVisible(boolean v) { resumeVisible = v; }
	public void setResumePublic(boolean v) { resumePublic = v; }
	public int getResumeStatus() { return resumeStatus; }
	public void setResumeStatus(int v) { resumeStatus = v; }
	public void setScrollX(int v) { scrollX = v; }
	public void setScrollY(int v) { scrollY = v; }
	/**
	 * Writes work_years_name, the value that getWorkYears and getExperience return.
	 */
	public void setWorkYears(String v) { setWork_years_name(v); }
	public String getPositionName() { return positionName; }
	public void setPositionName(String v) { positionName = v; }
	public String getPositionCode() { return positionCode; }
	public void setOriginalPositionName(String v) { originalPositionName = v; }
	public Object getCurrentData() { return currentData; }
	public void setCurrentData(Object v) { currentData = v; }
	public void setPreviousData(Object v) { previousData = v; }
	public Object getLatestData() { return latestData; }
}
