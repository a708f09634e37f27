/*
 * Serializable, read-only row of four strings. Salary and place are held as the strings salaryName
 * and locationName, not as numbers.
 */
package com.pelratix.job.bean.people;

import java.io.Serializable;

/** A position a recruiter's homepage lists: its id, title, salary and place. */
public class HomepageContactBean implements Serializable {
	private String pid, title, salaryName, locationName;

	public String getPid() { return pid; }
	public String getTitle() { return title; }
	public String getSalaryName() { return salaryName; }
	public String getLocationName() { return locationName; }
}
