/*
 * Holds a position, its company and the bole who posted it in one flat object, using company and
 * bole prefixes to keep those fields apart from the job's own. Most fields are read-only and can
 * only be filled by reflection-based binding. The four state ints (apply, attention, entrust,
 * collect) also have setters, so they are the only values that can change after binding.
 * companyInfo and boleType start as empty strings while the other strings start null, so null
 * checks differ between them.
 */
package com.pelratix.job.model;

import java.util.List;

/** A position as the older detail screen shows it: the job, its company and the bole who posted it. */
public class PositionInfo {
	private String positionId, positionName, salary, city, experience, education, description, property;
	private String companyId, companyName, companyIndustry, companyType, companyScale, companyLocation, companyIntroduce;
	/**
	 * commentCount, experienceCount and salaryCount are text, unlike otherPositionCount, which is
	 * an int and reads 0 when absent.
	 */
	private String companyInfo = "", commentCount, experienceCount, salaryCount, bole;
	private String boleUid, boleName, boleCompany, bolePosition, boleCity, boleType = "", boleLogo;
	/**
	 * getBoleFunctions returns the array itself, so a caller that changes its elements changes
	 * this object.
	 */
	private String[] boleFunctions;
	/**
	 * A boolean, so an absent value reads as false.
	 */
	private boolean boleVip;
	/**
	 * These ints default to 0 when not bound, so a real 0 cannot be told apart from a missing
	 * value.
	 */
	private int boleStatus, ownFlag, otherPositionCount, applyState, attentionState, entrustState, collectState;
	/**
	 * null when absent rather than an empty list.
	 */
	private List<CompanyImage> companyImages;

	public String getPositionId() { return positionId; }
	public String getPositionName() { return positionName; }
	public String getSalary() { return salary; }
	public String getCity() { return city; }
	public String getExperience() { return experience; }
	public String getEducation() { return education; }
	public String getDescription() { return description; }
	public String getProperty() { return property; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getCompanyIndustry() { return companyIndustry; }
	public String getCompanyType() { return companyType; }
	public String getCompanyScale() { return companyScale; }
	public String getCompanyLocation() { return companyLocation; }
	public String getCompanyIntroduce() { return companyIntroduce; }
	public String getCompanyInfo() { return companyInfo; }
	public String getCommentCount() { return commentCount; }
	public String getExperienceCount() { return experienceCount; }
	public String getSalaryCount() { return salaryCount; }
	public String getBole() { return bole; }
	public String getBoleUid() { return boleUid; }
	public String getBoleName() { return boleName; }
	public String getBoleCompany() { return boleCompany; }
	public String getBolePosition() { return bolePosition; }
	public String getBoleCity() { return boleCity; }
	public String getBoleType() { return boleType; }
	public String getBoleLogo() { return boleLogo; }
	public String[] getBoleFunctions() { return boleFunctions; }
	public boolean isBoleVip() { return boleVip; }
	public int getBoleStatus() { return boleStatus; }
	public int getOwnFlag() { return ownFlag; }
	public int getOtherPositionCount() { return otherPositionCount; }
	public int getApplyState() { return applyState; }
	public void setApplyState(int applyState) { this.applyState = applyState; }
	public int getAttentionState() { return attentionState; }
	public void setAttentionState(int attentionState) { this.attentionState = attentionState; }
	public int getEntrustState() { return entrustState; }
	public void setEntrustState(int entrustState) { this.entrustState = entrustState; }
	public int getCollectState() { return collectState; }
	public void setCollectState(int collectState) { this.collectState = collectState; }
	public List<CompanyImage> getCompanyImages() { return companyImages; }
}
