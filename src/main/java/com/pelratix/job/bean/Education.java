/*
 * Holds one education record: school, major and degree as ids and names, start and end dates,
 * summary and status strings. Every field is a String starting empty, dates and ids included.
 * Besides the underscore accessors, a block of alias getters returns the same fields under other
 * names, so setting one field changes what several getters return.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class Education implements Serializable {
	/**
	 * With the id fixed, a stream written before a field was added still loads, but the missing
	 * field comes back null rather than the empty default, because field initialisers do not run
	 * during deserialisation.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * setters.
	 */
	String uid = "";
	String school_id = "";
	String degree = "";
	String major_id = "";
	String start_date = "";
	String end_date = "";
	String id = "";
	String experience = "";
	String summary = "";
	String is_formal = "";
	String iSensStatus = "";
	String iIsDelete = "";
	String school_name = "";
	String major_name = "";
	String degree_name = "";

	public String getDegree() {
		return degree;
	}

	public String getDegree_name() {
		return degree_name;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getExperience() {
		return experience;
	}

	public String getId() {
		return id;
	}

	public String getIs_formal() {
		return is_formal;
	}

	public String getMajor_id() {
		return major_id;
	}

	public String getMajor_name() {
		return major_name;
	}

	public String getSchool_id() {
		return school_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getSummary() {
		return summary;
	}

	public String getUid() {
		return uid;
	}

	public String getiIsDelete() {
		return iIsDelete;
	}

	public String getiSensStatus() {
		return iSensStatus;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public void setDegree_name(String degree_name) {
		this.degree_name = degree_name;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_formal(String is_formal) {
		this.is_formal = is_formal;
	}

	public void setMajor_id(String major_id) {
		this.major_id = major_id;
	}

	public void setMajor_name(String major_name) {
		this.major_name = major_name;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setiIsDelete(String iIsDelete) {
		this.iIsDelete = iIsDelete;
	}

	public void setiSensStatus(String iSensStatus) {
		this.iSensStatus = iSensStatus;
	}

	// the names the older resume screens read these fields under
	String is_university = "";
	/**
	 * getStartDate, getStartTime and getAttendTime all read start_date; setting it with
	 * setStart_date changes all three, and the end-date aliases below work the same way on
	 * end_date.
	 */
	public String getStartDate() { return start_date; }
	public String getStartTime() { return start_date; }
	public String getAttendTime() { return start_date; }
	public String getEndDate() { return end_date; }
	public String getEndTime() { return end_date; }
	public String getGraduateTime() { return end_date; }
	public String getSchoolName() { return school_name; }
	public String getMajor() { return major_name; }
	public String getProfessionName() { return major_name; }
	public String getSpecialty() { return major_name; }
	public String getDegreeName() { return degree_name; }
	public String getEducationName() { return degree_name; }
	/**
	 * The degree aliases split over two fields: getDegreeCode, getBackgroundId and
	 * getBackgroundCode read degree, while getDegreeName, getEducationName and getBackground read
	 * degree_name; the two are set separately and can disagree.
	 */
	public String getDegreeCode() { return degree; }
	public void setIsUniversity(String isUniversity) { this.is_university = isUniversity; }
	// the names the recruiter's education editor reads them under
	public String getEducationId() { return id; }
	public String getBackground() { return degree_name; }
	public String getBackgroundId() { return degree; }
	public String getBackgroundCode() { return degree; }
}
