/*
 * Holds one job-seeking intention as strings: seven code fields and, beside them, display texts
 * and aggregate values that are set separately, since no method derives a text from its code. Each
 * field starts as an empty string, so a getter returns null only after its setter was given null.
 * The alias getters at the end read the same fields as the plain getters, so one setter call
 * changes every name that maps to that field.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class JobIntention implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Code fields; they have no access modifier, so classes in this package can read or assign
	 * them directly without going through the setters.
	 */
	String intention = "";
	String industry = "";
	String category = "";
	String location = "";
	String salary_range = "";
	String readytime = "";
	String household_new = "";
	
	/**
	 * Display texts and the three aggregate values; nothing here keeps them in step with the codes
	 * above, so whoever sets a code must also set its text.
	 */
	String intention_text = "";
	String household_new_name = "";
	String readytime_name = "";
	String industry_name = "";
	String salary_tip = "";
	String category_name = "";
	String location_name = "";
	String industry_all = "";
	String category_all = "";
	String location_all = "";
	
	public String getCategory() {
		return category;
	}

	public String getCategory_all() {
		return category_all;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getHousehold_new() {
		return household_new;
	}

	public String getHousehold_new_name() {
		return household_new_name;
	}

	public String getIndustry() {
		return industry;
	}

	public String getIndustry_all() {
		return industry_all;
	}

	public String getIndustry_name() {
		return industry_name;
	}

	public String getIntention() {
		return intention;
	}

	public String getIntention_text() {
		return intention_text;
	}

	public String getLocation() {
		return location;
	}

	public String getLocation_all() {
		return location_all;
	}

	public String getLocation_name() {
		return location_name;
	}

	public String getReadytime() {
		return readytime;
	}

	public String getReadytime_name() {
		return readytime_name;
	}

	public String getSalary_range() {
		return salary_range;
	}

	public String getSalary_tip() {
		return salary_tip;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategory_all(String category_all) {
		this.category_all = category_all;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setHousehold_new(String household_new) {
		this.household_new = household_new;
	}

	public void setHousehold_new_name(String household_new_name) {
		this.household_new_name = household_new_name;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setIndustry_all(String industry_all) {
		this.industry_all = industry_all;
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public void setIntention(String intention) {
		this.intention = intention;
	}

	public void setIntention_text(String intention_text) {
		this.intention_text = intention_text;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLocation_all(String location_all) {
		this.location_all = location_all;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public void setReadytime(String readytime) {
		this.readytime = readytime;
	}

	public void setReadytime_name(String readytime_name) {
		this.readytime_name = readytime_name;
	}

	public void setSalary_range(String salary_range) {
		this.salary_range = salary_range;
	}

	public void setSalary_tip(String salary_tip) {
		this.salary_tip = salary_tip;
	}
	
	
	// the names the older resume screens read these fields under: the codes, and the display texts
	public String getJobStatusCode() { return intention; }
	/**
	 * getJobType and getJobStatusCode both return intention: after setIntention("2") each returns
	 * "2", so the two can never differ.
	 */
	public String getJobType() { return intention; }
	public String getIndustryCode() { return industry; }
	public String getPositionCode() { return category; }
	public String getAreaCode() { return location; }
	public String getSalaryCode() { return salary_range; }
	public String getReadyTimeCode() { return readytime; }
	/**
	 * getStatus and getJobStatus both read intention_text, the text kept beside the intention
	 * code, so one setIntention_text call updates both.
	 */
	public String getStatus() { return intention_text; }
	public String getJobStatus() { return intention_text; }
	/**
	 * There are two aliases each for category_name, location_name and readytime_name; the three
	 * aggregate fields and the household_new code have no alias and are reached only through their
	 * own getters.
	 */
	public String getPosition() { return category_name; }
	public String getFunction() { return category_name; }
	public String getCity() { return location_name; }
	public String getArea() { return location_name; }
	public String getSalary() { return salary_tip; }
	public String getReadyTime() { return readytime_name; }
	public String getArrivalTime() { return readytime_name; }
	/**
	 * getHousehold reads the display text household_new_name, not the code household_new.
	 */
	public String getHousehold() { return household_new_name; }
}
