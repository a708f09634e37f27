/*
 * Sends follow requests by two routes. The bole screens go through RequestCallback.send, while the
 * contact screens use WalClient directly, posting a follow or reading a person's follow list by
 * GET. No state is held; each method builds one request.
 */
package com.pelratix.job.api.social;

import java.util.Collections;

import com.pelratix.job.net.api.WalClient;
import com.pelratix.job.service.RequestCallback;

/** Following people. */
public class AttentionApi {
	private static final AttentionApi instance = new AttentionApi();

	public static AttentionApi getInstance() {
		return instance;
	}

	// ---- positions and boles ----

	/** This user's resume before following a bole (as ResumeStatusApi.query answers it). */
	public void queryResume(String boleUid, RequestCallback callback) {
		// It sends the service and method names of ResumeStatusApi.query, so both answers have the
		// same shape.
		RequestCallback.send("ResumeStatusApi", "query", null, callback);
	}

	/** Follows the bole, or stops following; answers the new state (1 or 0). */
	public void requestAttention(String uid, RequestCallback callback) {
		// Each call flips the follow state, so two calls in a row end where they began.
		RequestCallback.send("BoleService", "follow", null, callback, "uid", uid);
	}

	// ---- contacts (social screens) ----

	/** Follows the person, or stops following, as requestAttention. */
	public void request(String uid, RequestCallback callback) {
		// Sends exactly the same call as requestAttention.
		requestAttention(uid, callback);
	}

	/** Follows the person: the body "1" once followed. */
	public void follow(String uid, WalClient.Answer callback) {
		// uid is the only form field of this POST.
		WalClient.post(WalClient.url("AttentionApi", "follow"), Collections.singletonMap("uid", uid), callback);
	}

	/** The people the person follows: a JSON array of people rows. */
	public void loadAttention(String uid, WalClient.Answer callback) {
		// uid is encoded before it joins the address, after the query that WalClient.url already
		// gives.
		WalClient.get(WalClient.url("AttentionApi", "loadAttention") + "&uid=" + WalClient.encode(uid), callback);
	}
}
