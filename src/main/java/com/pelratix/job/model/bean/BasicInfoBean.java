/*
 * Holds nine resume fields as mutable strings that all start null. Each getter returns what its
 * matching setter last stored.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * Resume basic info (name, sex, birthday, contact) as the server returns it.
 */
public class BasicInfoBean implements Serializable {
	private String name;
	private String gender;
	/**
	 * birthday is text, so any date check or age calculation must parse it first.
	 */
	private String birthday;
	private String marriage;
	/**
	 * mobile and email are stored as given; the setters accept any string, including null or
	 * empty.
	 */
	private String mobile;
	private String email;
	/**
	 * workTime is also text, and no format is enforced here.
	 */
	private String workTime;
	private String address;
	private String evaluation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}
}
