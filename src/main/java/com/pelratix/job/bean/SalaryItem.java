package com.pelratix.job.bean;

/** One shared salary: its id, work location, monthly amount and position. */
public class SalaryItem {
	private String id, location, salary, position;

	public String a() { return id; }
	public String b() { return location; }
	public String c() { return salary; }
	public String d() { return position; }
}
