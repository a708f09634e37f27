package com.pelratix.job.service.social;

import com.pelratix.job.service.RequestCallback;

/** Rating a bole: 10 to 200 characters and the relationship ("0" to "3"). */
public class EvaluateService {
	private static final EvaluateService instance = new EvaluateService();

	public static EvaluateService getInstance() {
		return instance;
	}

	public void submit(String uid, String content, String relation, RequestCallback callback) {
		RequestCallback.send("EvaluateService", "submit", null, callback, "uid", uid, "content", content, "relation", relation);
	}
}
