/*
 * Singleton that sends one POST to UpgradeApi/requestUpgrade with a single uid form field and
 * hands the server's answer to the caller's WalClient.Answer.
 */
package com.pelratix.job.api.social;

import java.util.Collections;

import com.pelratix.job.net.api.WalClient;

/** Asks a contact for an exchange of contact details. */
public class UpgradeApi {
	private static final UpgradeApi instance = new UpgradeApi();

	public static UpgradeApi getInstance() {
		return instance;
	}

	/** The body is the request's state: "1" sent (or sent before). */
	public void requestUpgrade(String uid, WalClient.Answer callback) {
		// Collections.singletonMap makes an immutable body of exactly one entry.
		WalClient.post(WalClient.url("UpgradeApi", "requestUpgrade"), Collections.singletonMap("uid", uid), callback);
	}
}
