/*
 * Mutable holder for one work-history entry: company, description, industry and position as text,
 * with industryId and positionId as separate Strings, start and end times as Strings, and an int
 * workId. Accessors store and return values unchanged.
 */
package com.pelratix.job.model.bean;

public class WorkBean {
	private String company;
	private String describe;
	private String endTime;
	private String industry;
	/**
	 * Names and ids are set independently, so nothing here keeps industry and industryId, or
	 * position and positionId, in step.
	 */
	private String industryId;	
	private String position;
	private String positionId;
	private String startTime;	
	/**
	 * The only int field; it reads 0 when never set.
	 */
	private int workId;
	
	public String getCompany() {
		return company;
	}
	public String getDescribe() {
		return describe;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getIndustry() {
		return industry;
	}
	public String getIndustryId() {
		return industryId;
	}
	public String getPosition() {
		return position;
	}
	public String getPositionId() {
		return positionId;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getWorkId() {
		return workId;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setWorkId(int workId) {
		this.workId = workId;
	}
}
