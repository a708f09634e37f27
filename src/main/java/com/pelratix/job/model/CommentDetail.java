/*
 * A getter-only holder of one review with its totals and two lists; replies and moreComments both
 * hold CommentEntry rows.
 */
package com.pelratix.job.model;

import java.util.List;

/** One company review with its replies and up to two more reviews of the company. */
public class CommentDetail {
	private String id, companyId, companyName, authorType, content, rating, publishTime, status;
	/**
	 * totalCount is the only numeric field; rating and publishTime stay text.
	 */
	private int totalCount;
	private List<CommentEntry> replies, moreComments;

	public String getId() { return id; }
	public String getCompanyId() { return companyId; }
	public String getCompanyName() { return companyName; }
	public String getAuthorType() { return authorType; }
	public String getContent() { return content; }
	public String getRating() { return rating; }
	public String getPublishTime() { return publishTime; }
	public String getStatus() { return status; }
	public int getTotalCount() { return totalCount; }
	public List<CommentEntry> getReplies() { return replies; }
	public List<CommentEntry> getMoreComments() { return moreComments; }
}
