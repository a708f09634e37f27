/*
 * Mutable holder for one education entry: school, major, degree text with its degreeId, start and
 * end times as Strings, and two ints, educationId and isCommon. Accessors store and return values
 * unchanged, with no checks.
 */
package com.pelratix.job.model.bean;

public class EducationBean {
	private String degree;
	private String degreeId;
	private int educationId;
	/**
	 * Times are plain Strings; no format and no start-before-end order is enforced here.
	 */
	private String endTime;
	private int isCommon;
	private String major;
	private String school;
	private String startTime;
	
	public String getDegree() {
		return degree;
	}
	public String getDegreeId() {
		return degreeId;
	}
	public int getEducationId() {
		return educationId;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getIsCommon() {
		return isCommon;
	}
	public String getMajor() {
		return major;
	}
	public String getSchool() {
		return school;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public void setDegreeId(String degreeId) {
		this.degreeId = degreeId;
	}
	public void setEducationId(int educationId) {
		this.educationId = educationId;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIsCommon(int isCommon) {
		this.isCommon = isCommon;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
