/*
 * Carries one company's profile: id, full and short name, size, type, industry, location, address,
 * web address and a list of image strings. Every field starts empty rather than null. Several
 * accessors use underscore names that differ from the fields they touch: getCompany_id reads
 * companyId, getIndustry_name reads industry and getLocation reads locationName. Renaming a field
 * therefore means following these pairs by hand.
 */
package com.pelratix.job.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyBean implements Serializable {
	private static final long serialVersionUID = -1882642710151498260L;
	private String companyId = "";
	private String companyName = "";
	private String companySize = "";
	private String companyType = "";
	private String industry = "";
	private String locationName = "";
	/**
	 * getShowImgInfo returns this list itself, and setShowImgInfo stores the caller's list, so
	 * both sides share it afterwards.
	 */
	private ArrayList<String> showImgInfo = new ArrayList<String>();
	private String companyAddress = "";
	private String companyWeb = "";
	private String companySimpleName = "";

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getCompanySimpleName() {
		return companySimpleName;
	}

	public String getCompanyWeb() {
		return companyWeb;
	}

	public String getCompany_id() {
		return companyId;
	}

	public String getCompany_name() {
		return companyName;
	}

	public String getCompany_size() {
		return companySize;
	}

	public String getCompany_type() {
		return companyType;
	}

	/**
	 * Returns industry; no separate industry-name field exists.
	 */
	public String getIndustry_name() {
		return industry;
	}

	public String getLocation() {
		return locationName;
	}

	public ArrayList<String> getShowImgInfo() {
		return showImgInfo;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setCompanySimpleName(String companySimpleName) {
		this.companySimpleName = companySimpleName;
	}

	public void setCompanyWeb(String companyWeb) {
		this.companyWeb = companyWeb;
	}

	public void setCompany_id(String companyId) {
		this.companyId = companyId;
	}

	public void setCompany_name(String companyName) {
		this.companyName = companyName;
	}

	public void setCompany_size(String companySize) {
		this.companySize = companySize;
	}

	public void setCompany_type(String companyType) {
		this.companyType = companyType;
	}

	public void setIndustry_name(String industry) {
		this.industry = industry;
	}

	public void setLocation(String locationName) {
		this.locationName = locationName;
	}

	public void setShowImgInfo(ArrayList<String> showImgInfo) {
		this.showImgInfo = showImgInfo;
	}
}
