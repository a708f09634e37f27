/*
 * Holds the salary figures of one job as read-only strings plus a list of SalaryItem from
 * com.pelratix.job.bean. There are no setters, so only reflection-based binding fills the fields;
 * otherwise the strings and the list stay null.
 */
package com.pelratix.job.model;

import java.util.List;

import com.pelratix.job.bean.SalaryItem;

/**
 * The salaries of one job at one company: the list row (position, location, average) and the detail the salary
 * view draws (highest, lowest, average, how many shared, the single entries). getSource() is the detail's source: "4"
 * when opened from a single entry, which offers no "more".
 */
public class JobDetail {
	/**
	 * highest, lowest, average and count are all text, so any comparison or sum needs parsing
	 * first.
	 */
	private String id, source, companyId, companyName, position, location, highest, lowest, average, count;
	private List<SalaryItem> items;

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getSource() { return source; }
	public String getLocation() { return location; }
	public String getPosition() { return position; }
	public String getHighest() { return highest; }
	public String getLowest() { return lowest; }
	public String getAverage() { return average; }
	public String getCount() { return count; }
	public List<SalaryItem> getItems() { return items; }
}
