/*
 * Holds a circle as ten mutable strings, counts and times included. Each starts as the empty
 * string, so a getter returns null only if its setter was given null. Every field is a String, so
 * the whole object can go through Java serialization without any other type having to be
 * serializable.
 */
package com.pelratix.job.model;

import java.io.Serializable;

/**
 * A circle: type 1 company, 2 industry, 3 school, 4 major, 5 home town and place (filterId "household_location"),
 * whose members are the people sharing filterId; counts and times as the lists show them.
 */
public class GroupBean implements Serializable {
	/**
	 * count and unreadCount are text, not numbers, so arithmetic needs parsing first.
	 * Integer.parseInt throws on the empty default, so a caller must handle that case.
	 */
	private String id = "", name = "", type = "", filterId = "", createdAt = "", messageTime = "", count = "", random = "",
			status = "", unreadCount = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getFilterId() { return filterId; }
	public void setFilterId(String filterId) { this.filterId = filterId; }
	public String getCreatedAt() { return createdAt; }
	public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
	public String getMessageTime() { return messageTime; }
	public void setMessageTime(String messageTime) { this.messageTime = messageTime; }
	public String getCount() { return count; }
	public void setCount(String count) { this.count = count; }
	public String getRandom() { return random; }
	public void setRandom(String random) { this.random = random; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getUnreadCount() { return unreadCount; }
	public void setUnreadCount(String unreadCount) { this.unreadCount = unreadCount; }
}
