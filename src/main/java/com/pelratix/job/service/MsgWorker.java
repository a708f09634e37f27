package com.pelratix.job.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.service.MessageService;

/**
 * Asks for the user's letters every 30 s while it runs; when more unread messages have come than last time, the
 * newest one's text goes to the message receiver, which shows it as a notification.
 */
public class MsgWorker extends Thread {
	private final Context context;
	private final UserBean user;
	private volatile boolean running = true;
	private int unread = 0;

	public MsgWorker(Context context, UserBean user) {
		this.context = context;
		this.user = user;
	}

	public void shutdown() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		while (running) {
			MessageService.getInstance().getLetters(1, new RequestCallback() {
				public void onResult(boolean status, String errorMsg, ResultData data) {
					if (!status) {
						return;
					}
					int now = 0;
					String newest = null;
					for (MyLettersBean letter : data.list(MyLettersBean.class)) {
						int n = Integer.parseInt(letter.getNewMessageCount().isEmpty() ? "0" : letter.getNewMessageCount());
						now += n;
						if (n > 0 && newest == null) {
							newest = letter.getContent();
						}
					}
					if (now > unread) {
						Bundle b = new Bundle();
						b.putString("content", newest);
						context.sendBroadcast(new Intent().setClassName(context, "com.pelratix.job.service.MsgBroadCast").putExtra("Bundle", b));
					}
					unread = now;
				}
			});
			try {
				Thread.sleep(30000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
