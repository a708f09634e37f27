/*
 * Represents one feed entry: its id, author uid, name and icon, content, event name, an int type,
 * the author's latest company, position, major and school, and a nested DynamicContentBean. Every
 * string starts empty. attr starts as a new DynamicContentBean, whose own info starts as a new
 * DynamicInfo. A chain such as getAttr().getInfo().getUid() on a fresh bean therefore yields an
 * empty string instead of failing.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class DynamicBean implements Serializable {
	private static final long serialVersionUID = 9114856609533652645L;
	private String id = "";
	private String uid = "";
	private String content = "";
	private String eventName = "";
	private String userName = "";
	private String userIcon = "";
	private int type;
	/**
	 * These four share names with DynamicInfo's last_* fields, but nothing here copies one set
	 * into the other, so each is filled on its own.
	 */
	private String lastCompany = "";
	private String lastPosition = "";
	private String lastMajor = "";
	private String lastSchool = "";
	private DynamicContentBean attr = new DynamicContentBean();

	public DynamicContentBean getAttr() {
		return attr;
	}

	public String getContent() {
		return content;
	}

	public String getEventName() {
		return eventName;
	}

	public String getId() {
		return id;
	}

	public String getLastCompany() {
		return lastCompany;
	}

	public String getLastMajor() {
		return lastMajor;
	}

	public String getLastPosition() {
		return lastPosition;
	}

	public String getLastSchool() {
		return lastSchool;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserName() {
		return userName;
	}

	public void setAttr(DynamicContentBean attr) {
		this.attr = attr;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastCompany(String lastCompany) {
		this.lastCompany = lastCompany;
	}

	public void setLastMajor(String lastMajor) {
		this.lastMajor = lastMajor;
	}

	public void setLastPosition(String lastPosition) {
		this.lastPosition = lastPosition;
	}

	public void setLastSchool(String lastSchool) {
		this.lastSchool = lastSchool;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
