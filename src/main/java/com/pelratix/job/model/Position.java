/*
 * Holds one list row as six read-only strings, with salary and date kept as text. Only
 * reflection-based binding can set them, so any field left unbound is null.
 */
package com.pelratix.job.model;

/** A row of the older position lists: a company's or a bole's positions. */
public class Position {
	private String positionId, positionName, companyName, salary, city, date;

	public String getPositionId() { return positionId; }
	public String getPositionName() { return positionName; }
	public String getCompanyName() { return companyName; }
	public String getSalary() { return salary; }
	public String getCity() { return city; }
	public String getDate() { return date; }
}
