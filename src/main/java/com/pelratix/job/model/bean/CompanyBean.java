/*
 * Mutable holder for one company record: eleven String fields and one int, each with a plain
 * get/set pair that stores or returns the value unchanged. Nothing is validated, unset Strings
 * read as null and type reads 0.
 */
package com.pelratix.job.model.bean;

public class CompanyBean {
	
	private String cId;
	private String name;
	private String abbreviation;
	private int type;
	private String scale;
	private String industry;
	private String website;
	private String competency;
	private String address;
	private String category;
	private String introduce;
	private String lieCompanyName;
	
	
	
	/**
	 * Accessor names keep the field's spelling with a lower-case c, so code that finds this
	 * property by method name must use getcId and setcId exactly.
	 */
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getAbbreviation() {
		return abbreviation;
	}
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCompetency() {
		return competency;
	}
	public void setCompetency(String competency) {
		this.competency = competency;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getLieCompanyName() {
		return lieCompanyName;
	}
	public void setLieCompanyName(String lieCompanyName) {
		this.lieCompanyName = lieCompanyName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}



}
