/*
 * Carries one group's details: id, photo, join state, type, name, member and topic counts in raw
 * and formatted form, a list of TopicBean entries and pos_min/pos_max strings. Strings and the
 * list start empty, not null, and the two ints start at 0. All values are plain stored data with
 * no checks or derivations.
 */
package com.pelratix.job.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatBean implements Serializable {

	private static final long serialVersionUID = 2557845204904169809L;
	private String groupId = "";
	private String photo = "";
	private int isJoin;
	private int type;
	private String name = "";
	/**
	 * Counts are kept as Strings, so callers must parse them; the formatted variants below are set
	 * on their own and nothing here derives them from topicCount or userCount.
	 */
	private String userCount = "";
	private String topicCount = "";
	private String newMsgCount = "";
	private String topicCountFormat = "";
	private String userCountFormat = "";
	private ArrayList<TopicBean> resultTopic = new ArrayList<TopicBean>();
	private String pos_min = "";
	private String pos_max = "";

	public String getGroupId() {
		return groupId;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public String getName() {
		return name;
	}

	public String getNewMsgCount() {
		return newMsgCount;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPos_max() {
		return pos_max;
	}

	public String getPos_min() {
		return pos_min;
	}

	/**
	 * Returns the stored list itself, so adding topics through it changes this bean.
	 */
	public ArrayList<TopicBean> getResultTopic() {
		return resultTopic;
	}

	public String getTopicCount() {
		return topicCount;
	}

	public int getType() {
		return type;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewMsgCount(String newMsgCount) {
		this.newMsgCount = newMsgCount;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPos_max(String pos_max) {
		this.pos_max = pos_max;
	}

	public void setPos_min(String pos_min) {
		this.pos_min = pos_min;
	}

	public void setResultTopic(ArrayList<TopicBean> resultTopic) {
		this.resultTopic = resultTopic;
	}

	public void setTopicCount(String topicCount) {
		this.topicCount = topicCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	/** The circle's name as the group conversation shows it. */
	public String getGroupName() { return name; }
}
