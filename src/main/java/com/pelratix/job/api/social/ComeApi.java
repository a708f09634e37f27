/*
 * Singleton for page-visit calls. requestCome and its alias request both hand the uid to
 * RequestCallback.send under the names ComeApi and requestCome. loadFansCount builds a GET url
 * from WalClient.url, appends the uid, and passes the answer to a WalClient.Answer.
 */
package com.pelratix.job.api.social;

import com.pelratix.job.net.api.WalClient;
import com.pelratix.job.service.RequestCallback;

/** Visits to people's pages. */
public class ComeApi {
	private static final ComeApi instance = new ComeApi();

	public static ComeApi getInstance() {
		return instance;
	}

	// ---- positions and boles ----

	/** Notes that this user looked at the person's page; answers how many visits the person has had. */
	public void requestCome(String uid, RequestCallback callback) {
		RequestCallback.send("ComeApi", "requestCome", null, callback, "uid", uid);
	}

	// ---- contacts (social screens) ----

	/** Notes a visit to the person's page, as requestCome. */
	public void request(String uid, RequestCallback callback) {
		// Delegates to requestCome, so both entry points send the same request to the same
		// callback.
		requestCome(uid, callback);
	}

	/** The person's fans: a JSON array of people rows. */
	public void loadFansCount(String uid, WalClient.Answer callback) {
		// The uid goes through WalClient.encode before it is joined to the url with "&uid=".
		WalClient.get(WalClient.url("ComeApi", "loadFansCount") + "&uid=" + WalClient.encode(uid), callback);
	}
}
