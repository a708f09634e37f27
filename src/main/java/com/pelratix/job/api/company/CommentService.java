/*
 * Asks for company reviews through RequestCallback.send, passing fields as name and value pairs
 * after the callback, with no extra query.
 */
package com.pelratix.job.api.company;

import com.pelratix.job.service.RequestCallback;

/** Company reviews: a company's list (CompanyInfo rows) and one review with its replies (CommentDetail). */
public class CommentService {
	private static final CommentService instance = new CommentService();

	public static CommentService getInstance() {
		return instance;
	}

	/**
	 * Page and size become decimal text; note that the callback comes first here, before the page.
	 */
	public void getCommentList(RequestCallback callback, int page, String companyId, int pageSize) {
		RequestCallback.send("CommentService", "getCommentList", null, callback, "p", String.valueOf(page),
				"companyId", companyId, "size", String.valueOf(pageSize));
	}

	/** The review with its first two replies (status "1" when there are more, else "2"). */
	public void getComment(RequestCallback callback, String id, String companyId) {
		// The short form passes false, so only the first two replies come back.
		getComment(callback, id, companyId, false);
	}

	/** The review with all its replies, or the first two. */
	public void getComment(RequestCallback callback, String id, String companyId, boolean allReplies) {
		// allReplies goes out as all=1 or all=0.
		RequestCallback.send("CommentService", "getComment", null, callback, "id", id, "companyId", companyId, "all", allReplies ? "1" : "0");
	}
}
