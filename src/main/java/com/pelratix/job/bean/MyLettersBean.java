/*
 * Carries one private-message record in two shapes: the contact, thread and count fields of a
 * conversation list entry, and the sender, recipient and payment fields of a single message. Both
 * groups live in one serializable object, so an object filled for one shape keeps defaults in the
 * fields of the other unless a caller sets them too. String fields start empty and int fields at
 * 0.
 */
package com.pelratix.job.bean;

import java.io.Serializable;

public class MyLettersBean  implements Serializable{

	private static final long serialVersionUID = 1057408306092652546L;

	//消息列表字段
	private String threadId = "";
	/**
	 * Identifiers such as contactUid are strings here, while inviteUid below is an int, so
	 * comparing them needs a conversion.
	 */
	private String contactUid = "";
	private String contactUsername = "";
	private String contactAvatar = "";
	private String modifyTime = "";
	private String lastRead = "";
	private String isSystem = "";
	private String lastMessageId = "";
	private String content = "";
	/**
	 * Both counts are stored as strings, so a caller doing arithmetic or a comparison with them
	 * must parse first; the empty default makes Integer.parseInt throw NumberFormatException.
	 */
	private String newMessageCount = "";
	private String messageCount = "";
	/**
	 * isV and identity are ints that stay 0 until their setters run; no method here reads them to
	 * decide anything.
	 */
	private int isV = 0;
	private int identity = 0;
	
	//消息详情字段
	private String toUid = "";
	private String fromUid = "";
	private String messageId = "";
	private String title = "";
	private String createTime = "";
	/**
	 * isPay and inviteUid are ints defaulting to 0, unlike the string fields around them.
	 */
	private int isPay = 0;
	private String fromUserAvatar = "";
	private String fromUsername = "";
	private int inviteUid = 0;

	
	public String getContactAvatar() {
		return contactAvatar;
	}
	public String getContactUid() {
		return contactUid;
	}
	public String getContactUsername() {
		return contactUsername;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getFromUid() {
		return fromUid;
	}
	public String getFromUserAvatar() {
		return fromUserAvatar;
	}
	public String getFromUsername() {
		return fromUsername;
	}
	public int getIdentity() {
		return identity;
	}
	public int getInviteUid() {
		return inviteUid;
	}
	public int getIsPay() {
		return isPay;
	}
	public String getIsSystem() {
		return isSystem;
	}
	public int getIsV() {
		return isV;
	}
	public String getLastMessageId() {
		return lastMessageId;
	}
	public String getLastRead() {
		return lastRead;
	}
	public String getMessageCount() {
		return messageCount;
	}
	public String getMessageId() {
		return messageId;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getNewMessageCount() {
		return newMessageCount;
	}
	public String getThreadId() {
		return threadId;
	}
	public String getTitle() {
		return title;
	}
	public String getToUid() {
		return toUid;
	}
	public void setContactAvatar(String contactAvatar) {
		this.contactAvatar = contactAvatar;
	}
	public void setContactUid(String contactUid) {
		this.contactUid = contactUid;
	}
	public void setContactUsername(String contactUsername) {
		this.contactUsername = contactUsername;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}
	public void setFromUserAvatar(String fromUserAvatar) {
		this.fromUserAvatar = fromUserAvatar;
	}
	public void setFromUsername(String fromUsername) {
		this.fromUsername = fromUsername;
	}
	public void setIdentity(int identity) {
		this.identity = identity;
	}
	public void setInviteUid(int inviteUid) {
		this.inviteUid = inviteUid;
	}
	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}
	public void setIsSystem(String isSystem) {
		this.isSystem = isSystem;
	}
	public void setIsV(int isV) {
		this.isV = isV;
	}
	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}
	public void setLastRead(String lastRead) {
		this.lastRead = lastRead;
	}
	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setNewMessageCount(String newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setToUid(String toUid) {
		this.toUid = toUid;
	}
	// the names the message list of the older screens sets these under
	public void setName(String name) { this.fromUsername = name; }
	/**
	 * setDate writes createTime, as setName above writes fromUsername; neither has a matching
	 * getter, so values set this way are read back through getCreateTime and getFromUsername, e.g.
	 * setDate(d) then getCreateTime() returns d.
	 */
	public void setDate(String date) { this.createTime = date; }
}
