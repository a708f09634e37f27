/*
 * Holds a user's uid and name plus their latest company, position, school and major, all as
 * strings that start empty rather than null. It sits at the end of the DynamicBean to
 * DynamicContentBean chain as the info field. Its underscore field names stand apart from the
 * camelCase copies on DynamicBean.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class DynamicInfo implements Serializable {
	private static final long serialVersionUID = 1821878439885221312L;
	private String uid = "";
	private String user_name = "";
	private String last_company = "";
	private String last_position = "";
	private String last_school = "";
	private String last_major = "";

	public String getLast_company() {
		return last_company;
	}

	public String getLast_major() {
		return last_major;
	}

	public String getLast_position() {
		return last_position;
	}

	public String getLast_school() {
		return last_school;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setLast_company(String last_company) {
		this.last_company = last_company;
	}

	public void setLast_major(String last_major) {
		this.last_major = last_major;
	}

	public void setLast_position(String last_position) {
		this.last_position = last_position;
	}

	public void setLast_school(String last_school) {
		this.last_school = last_school;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
