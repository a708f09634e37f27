/*
 * Carries the content of one share: an id, link, title, icon and message, plus salary, company and
 * location texts and an int fromType; the strings start empty and are stored as given.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable{

	private static final long serialVersionUID = 6086517252460089129L;
	/**
	 * No initializer, so fromType is 0 until setFromType runs; nothing here branches on it.
	 */
	private int fromType;
	private String shareId = "";
	private String url = "";
	private String title = "";
	private String icon = "";
	private String message = "";
	/**
	 * monthSalary is a string, so any numeric use needs parsing.
	 */
	private String monthSalary = "";
	private String companyName = "";
	private String location = "";
	public String getCompanyName() {
		return companyName;
	}
	public int getFromType() {
		return fromType;
	}
	public String getIcon() {
		return icon;
	}
	public String getLocation() {
		return location;
	}
	public String getMessage() {
		return message;
	}
	public String getMonthSalary() {
		return monthSalary;
	}
	public String getShareId() {
		return shareId;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMonthSalary(String monthSalary) {
		this.monthSalary = monthSalary;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Stores the url as given; no format check happens here.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
