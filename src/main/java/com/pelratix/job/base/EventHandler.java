/*
 * Handler on a given looper that passes messages whose what is 1 and whose obj is a Trigger to
 * BaseActivity.handleEvent for the owning activity; it ignores all other messages.
 */
package com.pelratix.job.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.library.navigation.BaseActivity;
import com.android.library.navigation.Trigger;

class EventHandler extends Handler {
	final BaseActivity owner;

	EventHandler(BaseActivity owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj instanceof Trigger) {
			Trigger event = (Trigger) msg.obj;
			BaseActivity.handleEvent(owner, event);
		}
	}
}
