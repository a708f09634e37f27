/*
 * One flat, getter-only row type shared by the three lists of BoleInfo, with a field group per
 * kind: job fields with the salary bounds, work fields, and study dates with school and major.
 */
package com.pelratix.job.model;

/** One row of a bole's profile: a job the bole recruits for, a past job, or a school. */
public class BoleItem {
	/**
	 * The salary bounds are strings, so any comparison or arithmetic needs parsing first.
	 */
	private String jobId, jobName, jobCompany, jobSummary, jobDetail, salaryMin, salaryMax;
	private String workFrom, workTo, workCompany, workPosition, studyFrom, studyTo, school, major;

	public String getJobId() { return jobId; }
	public String getJobName() { return jobName; }
	public String getJobCompany() { return jobCompany; }
	public String getJobSummary() { return jobSummary; }
	public String getJobDetail() { return jobDetail; }
	public String getSalaryMin() { return salaryMin; }
	public String getSalaryMax() { return salaryMax; }
	public String getWorkFrom() { return workFrom; }
	public String getWorkTo() { return workTo; }
	public String getWorkCompany() { return workCompany; }
	public String getWorkPosition() { return workPosition; }
	public String getStudyFrom() { return studyFrom; }
	public String getStudyTo() { return studyTo; }
	public String getSchool() { return school; }
	public String getMajor() { return major; }
}
