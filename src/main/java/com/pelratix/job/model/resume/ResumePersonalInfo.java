/*
 * Each summary item is held as a code and a name. The short getters getStatus, getIndustry and
 * getPosition return the name, never the code, and getIntroduce returns brief.
 */
package com.pelratix.job.model.resume;

import java.io.Serializable;

/**
 * A recruiter's hiring summary (status, industry and function, each as code and name, and the summary text, which the
 * profile shows as status, industry, position and introduction), with the person it is of: name, gender, age, phone.
 */
public class ResumePersonalInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Codes, names and brief start as "", so a new summary shows empty text rather than null.
	 */
	String statusCode = "", statusName = "", industryCode = "", industryName = "", positionCode = "", positionName = "",
			brief = "";
	/**
	 * These person fields have no default and read null until filled; age is a string, not a
	 * number.
	 */
	String name, gender, age, phone;

	public String getStatusCode() { return statusCode; }
	public String getStatusName() { return statusName; }
	public String getStatus() { return statusName; }
	public String getIndustryCode() { return industryCode; }
	public String getIndustryName() { return industryName; }
	public String getIndustry() { return industryName; }
	public String getPositionCode() { return positionCode; }
	public String getPositionName() { return positionName; }
	public String getPosition() { return positionName; }
	public String getBrief() { return brief; }
	public String getIntroduce() { return brief; }
	public String getName() { return name; }
	public String getGender() { return gender; }
	public String getAge() { return age; }
	public String getPhone() { return phone; }
}
