package com.pelratix.job.service;

import android.os.Binder;

/** What binding to the message service gives: the service itself. */
public class MsgBinder extends Binder {
	private final MsgService service;

	public MsgBinder(MsgService service) {
		this.service = service;
	}

	public MsgService getService() { return service; }
}
