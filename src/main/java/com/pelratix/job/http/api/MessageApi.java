/*
 * A singleton that posts private and group conversation requests to the MessageApi endpoint
 * through the caller's ReturnApiResult, sending each argument as a named form field.
 */
package com.pelratix.job.http.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** Conversations of the older screens (/wal/MessageApi/...): the newest page of one, oldest first, and sending. */
public class MessageApi {
	private static final MessageApi instance = new MessageApi();

	public static MessageApi getInstance() {
		return instance;
	}

	public void loadPrivateMessages(int size, int page, String sessionId, String peerId, ReturnApiResult<?> cb) {
		// The page number goes out as field p beside size; sessionId and peerId both go with the
		// request to pick the private conversation.
		cb.post("MessageApi", "loadPrivateMessages", null, "size", size, "p", page, "sessionId", sessionId, "peerId", peerId);
	}

	public void sendPrivateMessage(String content, String to, ReturnApiResult<?> cb) {
		cb.post("MessageApi", "sendPrivateMessage", null, "content", content, "to", to);
	}

	public void loadGroupMessages(int size, int page, String groupId, ReturnApiResult<?> cb) {
		// Uses the same paging fields as the private list, keyed by groupId instead.
		cb.post("MessageApi", "loadGroupMessages", null, "size", size, "p", page, "groupId", groupId);
	}

	public void sendGroupMessage(String content, String groupId, ReturnApiResult<?> cb) {
		cb.post("MessageApi", "sendGroupMessage", null, "content", content, "groupId", groupId);
	}
}
