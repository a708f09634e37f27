package com.pelratix.job.net.api.service;

import com.pelratix.job.service.RequestCallback;

/** Requests of the older home and message screens (/wal/MessageService/...). */
public class MessageService {
	private static final MessageService instance = new MessageService();

	public static MessageService getInstance() {
		return instance;
	}

	/** The filter lists: [{flag, firstId, firstLevel}] (flag 0 cities, 1 industries, 2 categories). */
	public void requestConfig(RequestCallback callback) {
		RequestCallback.send("MessageService", "requestConfig", null, callback);
	}

	/** A page of my letters, 20 a page: {data: [MyLettersBean rows: threadId, contactUid, contactUsername, content, newMessageCount, modifyTime], total}. */
	public void getLetters(int page, RequestCallback callback) {
		RequestCallback.send("MessageService", "getLetters", null, callback, "p", String.valueOf(page));
	}
}
