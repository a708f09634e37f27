package com.pelratix.job.service;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.service.MessageService;

/**
 * Polls the first page of the user's letters every INTERVAL ms; when the unread count has grown since the last
 * poll, the newest unread letter goes to MsgBroadCast (extra "Bundle" with "content").
 */
public class MsgWorker extends Thread {
	static final long INTERVAL = 60000;

	private final Context context;
	/** The user whose letters are polled; the session that the requests carry is his. */
	private final UserBean user;
	private volatile boolean running = true;
	private int unread = 0;

	public MsgWorker(Context context, UserBean user) {
		super("MsgWorker");
		this.context = context.getApplicationContext();
		this.user = user;
	}

	@Override
	public void run() {
		while (running) {
			MessageService.getInstance().getLetters(1, new RequestCallback() {
				@Override
				public void onResult(boolean status, String errorMsg, ResultData data) {
					if (status) {
						onLetters(data.json().optJSONArray("data"));
					}
				}
			});
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Counts the unread letters of the page and announces the newest one when there are more than before. */
	void onLetters(JSONArray threads) {
		int count = 0;
		String content = null;
		for (int i = 0; threads != null && i < threads.length(); i++) {
			JSONObject t = threads.optJSONObject(i);
			int n = Integer.parseInt(t.optString("newMessageCount", "0"));
			if (n > 0 && content == null) {
				content = t.optString("content");
			}
			count += n;
		}
		if (running && count > unread) {
			Bundle bundle = new Bundle();
			bundle.putString("content", content);
			context.sendBroadcast(new Intent(context, MsgBroadCast.class).putExtra("Bundle", bundle));
		}
		unread = count;
	}

	public void shutdown() {
		running = false;
		interrupt();
	}
}
