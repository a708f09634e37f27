/*
 * Plain serializable holder read only through getters; its fields are package-private, so code in
 * this package fills them directly.
 */
package com.pelratix.job.model.resume;

import java.io.Serializable;

/**
 * A recruiter's basic information: identity ("1" headhunter, "2" HR, "3" manager), gender ("M", "F", "N" none),
 * name, mobile, email, place of residence (code and name) and landline "area-number-extension"; with the further
 * items the profile's completeness is judged by. The profile header reads the identity as its position type.
 */
public class ResumeBasicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These start as "" (gender as "N"), so a fresh instance shows no nulls in the contact part;
	 * livehood and livehoodCode are separate fields, so name and code are not kept in step here.
	 */
	String name = "", gender = "N", mobile = "", email = "", livehood = "", livehoodCode = "", telNumber = "", identity = "";
	/**
	 * These have no default and read as null until filled.
	 */
	String graduateTime, graduateSchool, major, degree, certificate, training, politicalStatus, birthplace, urgentContact,
			urgentContactPhone;

	public String getName() { return name; }
	public String getGender() { return gender; }
	public String getMobile() { return mobile; }
	public String getEmail() { return email; }
	public String getLivehood() { return livehood; }
	public String getLivehoodCode() { return livehoodCode; }
	public String getTelNumber() { return telNumber; }
	public String getIdentity() { return identity; }
	/**
	 * Reads the same field as getIdentity, so the two can never differ; changing identity changes
	 * the position type too.
	 */
	public String getPositionType() { return identity; }
	public String getGraduateTime() { return graduateTime; }
	public String getGraduateSchool() { return graduateSchool; }
	public String getMajor() { return major; }
	public String getDegree() { return degree; }
	public String getCertificate() { return certificate; }
	public String getTraining() { return training; }
	public String getPoliticalStatus() { return politicalStatus; }
	public String getBirthplace() { return birthplace; }
	public String getUrgentContact() { return urgentContact; }
	public String getUrgentContactPhone() { return urgentContactPhone; }
}
