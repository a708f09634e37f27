/*
 * Carries one reply or related experience as six read-only strings. With no setters or
 * constructor, any field that is not bound stays null.
 */
package com.pelratix.job.model;

/** A reply to an interview experience, or another experience of the same company shown under it. */
public class ExperienceEntry {
	private String id, position, content, result, replyContent, replyTime;

	public String getId() { return id; }
	public String getPosition() { return position; }
	public String getContent() { return content; }
	public String getResult() { return result; }
	public String getReplyContent() { return replyContent; }
	public String getReplyTime() { return replyTime; }
}
