/*
 * A getter-only row type used for two lists, so which fields are filled depends on the list the
 * row comes from.
 */
package com.pelratix.job.model;

/** A reply to a review, or another review of the same company shown under it. */
public class CommentEntry {
	private String id, author, content, rating, replyContent, replyTime;

	public String getId() { return id; }
	public String getAuthor() { return author; }
	public String getContent() { return content; }
	public String getRating() { return rating; }
	public String getReplyContent() { return replyContent; }
	public String getReplyTime() { return replyTime; }
}
