/*
 * Four String fields with plain get/set pairs; nothing is checked or converted, and an unset field
 * reads null.
 */
package com.pelratix.job.model.bean;

/**
 * The job sought: position, industry, city and monthly salary, as typed.
 */
public class JobIntentionBean {
	private String position;
	private String industry;
	private String city;
	/**
	 * Kept as text, so no numeric range applies here; parse it before doing arithmetic.
	 */
	private String salary;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}
}
