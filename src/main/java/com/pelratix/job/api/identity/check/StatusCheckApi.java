/*
 * Asks by GET whether the session's user may act on contacts, and hands the raw answer to the
 * callback.
 */
package com.pelratix.job.api.identity.check;

import com.pelratix.job.net.api.WalClient;

/** Whether the session's user may act on contacts: the body "1" when the user's resume is complete. */
public class StatusCheckApi {
	private static final StatusCheckApi instance = new StatusCheckApi();

	public static StatusCheckApi getInstance() {
		return instance;
	}

	public void check(String sessid, WalClient.Answer callback) {
		// The address gets no extra query fields.
		WalClient.get(WalClient.url("StatusCheckApi", "check"), callback);
	}
}
