/*
 * Groups a recruiter's profile parts behind getters, several of them under two names (getBasicInfo
 * and getBasic, getWorkExperiences and getWorkExperience, and so on) that return the very same
 * object.
 */
package com.pelratix.job.model.resume;

import java.io.Serializable;

import com.pelratix.job.bean.Education;
import com.pelratix.job.bean.Experience;

/**
 * A recruiter's whole profile: basic information, hiring summary, photo, current position and company, review status
 * ("0"/"4" not submitted, "1" refused, "2" under review, "3" passed; the left badge shows once passed), the work and
 * education entries (null when there are none) and the server's tip; the profile screen marks which parts are
 * complete on it.
 */
public class ResumeDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both info parts start as fresh objects, so their getters return non-null values until code
	 * in this package replaces them.
	 */
	ResumeBasicInfo basicInfo = new ResumeBasicInfo();
	ResumePersonalInfo personalInfo = new ResumePersonalInfo();
	/**
	 * headImageUrl has no default and reads null until set; status starts at "0", the
	 * not-submitted state.
	 */
	String headImageUrl, position = "", companyName = "", status = "0", tip = "";
	boolean statusLeftVisible;
	/**
	 * These have no initializer and stay null until filled, so a length should be read only after
	 * a null check.
	 */
	Experience[] workExperiences;
	Education[] eduExperiences;
	/**
	 * Set by the profile screen and kept here; both start false.
	 */
	private boolean basicComplete, profileComplete;

	public ResumeBasicInfo getBasicInfo() { return basicInfo; }
	public ResumeBasicInfo getBasic() { return basicInfo; }
	public ResumePersonalInfo getPersonalInfo() { return personalInfo; }
	public ResumePersonalInfo getProfile() { return personalInfo; }
	public String getHeadImageUrl() { return headImageUrl; }
	public String getPosition() { return position; }
	public String getCompanyName() { return companyName; }
	public String getStatus() { return status; }
	public boolean isStatusLeftVisible() { return statusLeftVisible; }
	public String getTip() { return tip; }
	public Experience[] getWorkExperiences() { return workExperiences; }
	public Experience[] getWorkExperience() { return workExperiences; }
	public Education[] getEduExperiences() { return eduExperiences; }
	public Education[] getEducation() { return eduExperiences; }
	public void setBasicComplete(boolean basicComplete) { this.basicComplete = basicComplete; }
	public void setProfileComplete(boolean profileComplete) { this.profileComplete = profileComplete; }
}
