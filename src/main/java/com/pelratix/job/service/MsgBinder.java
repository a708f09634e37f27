package com.pelratix.job.service;

import android.os.Binder;

/** What a bound client of MsgService gets: the service itself. */
public class MsgBinder extends Binder {
	private final MsgService service;

	public MsgBinder(MsgService service) {
		this.service = service;
	}

	public MsgService getService() {
		return service;
	}
}
