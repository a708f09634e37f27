/*
 * Read-only row of strings. With no constructor or setters, the class itself never fills them, so
 * each getter may return null.
 */
package com.pelratix.job.bean;

/** One shared salary: its id, work location, monthly amount and position. */
public class SalaryItem {
	private String id, location, salary, position;

	public String getId() { return id; }
	public String getLocation() { return location; }
	public String getSalary() { return salary; }
	public String getPosition() { return position; }
}
