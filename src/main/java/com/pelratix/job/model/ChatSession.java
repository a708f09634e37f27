package com.pelratix.job.model;

import java.io.Serializable;

/**
 * One private conversation: the person talked to (set under the names the opening screens use) and the
 * conversation's id once the server gave one.
 */
public class ChatSession implements Serializable {
	private String sessionId = "";
	private String peerId = "";

	public String getSessionId() { return sessionId; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
	public String getPeerId() { return peerId; }
	public String getUserId() { return peerId; }
	public void setPeerId(String uid) { peerId = uid; }
	public void setUserId(String uid) { peerId = uid; }
	public void setUid(String uid) { peerId = uid; }
	public void setTargetUid(String uid) { peerId = uid; }
}
