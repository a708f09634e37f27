/*
 * Asks by GET for the session user's counts and hands the raw answer to the caller's
 * WalClient.Answer.
 */
package com.pelratix.job.api.identity.check;

import com.pelratix.job.net.api.WalClient;

/** The session user's people row with its follow, fan and comment counts. */
public class ProfileCountApi {
	private static final ProfileCountApi instance = new ProfileCountApi();

	public static ProfileCountApi getInstance() {
		return instance;
	}

	public void loadCounts(String sessid, WalClient.Answer callback) {
		// Nothing is added to the address that WalClient.url gives.
		WalClient.get(WalClient.url("ProfileCountApi", "loadCounts"), callback);
	}
}
