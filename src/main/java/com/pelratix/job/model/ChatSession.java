/*
 * A plain mutable holder of the three ids for one conversation; every field stays null until its
 * setter is called.
 */
package com.pelratix.job.model;

/** The conversation the private chat screen opens: this user, the other party and the session. */
public class ChatSession {
	private String userId, peerId, sessionId;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getPeerId() { return peerId; }
	public void setPeerId(String peerId) { this.peerId = peerId; }
	public String getSessionId() { return sessionId; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
