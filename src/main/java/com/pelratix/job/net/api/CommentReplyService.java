/*
 * Sends the review id and the reply text as "id" and "content" through RequestCallback.send, with
 * no query; one shared instance serves all callers.
 */
package com.pelratix.job.net.api;

import com.pelratix.job.service.RequestCallback;

/** A reply to a company review; answers the review (CommentDetail) with the reply added. */
public class CommentReplyService {
	private static final CommentReplyService instance = new CommentReplyService();

	public static CommentReplyService getInstance() {
		return instance;
	}

	public void postReply(RequestCallback callback, String id, String content) {
		RequestCallback.send("CommentReplyService", "postReply", null, callback, "id", id, "content", content);
	}
}
