package com.pelratix.job.service.general;

import com.pelratix.job.service.RequestCallback;

/** The ratings a bole received, a page at a time; query names the bole, e.g. "&uid=2". */
public class CommentApi {
	private static final CommentApi instance = new CommentApi();

	public static CommentApi getInstance() {
		return instance;
	}

	public void loadCommentPage(String query, RequestCallback callback, int page, int pageSize) {
		RequestCallback.send("CommentApi", "loadCommentPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}
}
