package com.pelratix.job.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.library.navigation.Event;

/**
 * Passes only messages with what == 1 that carry an Event to the owner.
 */
class EventHandler extends Handler {
	final CompanyInfoFragment owner;

	EventHandler(CompanyInfoFragment owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj instanceof Event) {
			Event event = (Event) msg.obj;
			CompanyInfoFragment.handleEvent(owner, event);
		}
	}
}
