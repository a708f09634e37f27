/*
 * Holds the body of a feed entry: uid and postUid, message, creation time, group, topic and tag
 * ids, tag name, position, company name and a nested DynamicInfo. Every id and the time are kept
 * as strings, and all strings start empty. info starts as a new DynamicInfo, so getInfo() is
 * non-null unless setInfo stores null.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class DynamicContentBean implements Serializable {
	private static final long serialVersionUID = 6861192661972000530L;
	private String uid = "";
	private String message = "";
	/**
	 * Stored as given; nothing here parses or checks the time.
	 */
	private String createTime = "";
	private String groupId = "";
	private String topicId = "";
	private String tagId = "";
	/**
	 * Held apart from uid; nothing here relates the two or requires them to match.
	 */
	private String postUid = "";
	private String tagName = "";
	private String position = "";
	private String company_name = "";
	private DynamicInfo info = new DynamicInfo();

	public String getCompany_name() {
		return company_name;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public DynamicInfo getInfo() {
		return info;
	}

	public String getMessage() {
		return message;
	}

	public String getPosition() {
		return position;
	}

	public String getPostUid() {
		return postUid;
	}

	public String getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getUid() {
		return uid;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setInfo(DynamicInfo info) {
		this.info = info;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPostUid(String postUid) {
		this.postUid = postUid;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
