package com.pelratix.job.model;

import java.util.List;

import com.pelratix.job.bean.SalaryItem;

/**
 * The salaries of one job at one company: the list row (position, location, average) and the detail the salary
 * view draws (highest, lowest, average, how many shared, the single entries). a() is the detail's source: "4"
 * when opened from a single entry, which offers no "more".
 */
public class JobDetail {
	private String id, source, companyId, companyName, position, location, highest, lowest, average, count;
	private List<SalaryItem> items;

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String a() { return source; }
	public String f() { return location; }
	public String g() { return position; }
	public String i() { return highest; }
	public String j() { return lowest; }
	public String k() { return average; }
	public String m() { return count; }
	public List<SalaryItem> n() { return items; }
}
