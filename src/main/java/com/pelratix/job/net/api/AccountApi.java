/*
 * Each request method gathers its non-null arguments into a form. The shared post method then
 * sends it as a POST to the wal url for AccountApi and the method name, reads the JSON envelope of
 * the answer and calls the callback exactly once: onFailure with the transport or envelope error,
 * otherwise onSuccess with the result.
 */
package com.pelratix.job.net.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.pelratix.job.bean.UserBean;

/** Account requests of the older screens: log in, register, reset a password, import a resume. */
public class AccountApi {
	/** The answer of an account request: the envelope's result, or its error. */
	public interface Callback {
		void onSuccess(Object result);

		void onFailure(int code, String message);
	}

	private static final AccountApi instance = new AccountApi();

	public static AccountApi getInstance() {
		return instance;
	}

	/** Email and password, or a Weibo token, or a QQ open id and token. */
	public void login(UserBean user, Callback callback) {
		// Null fields are left out of the form, so the server sees only the login way whose values
		// the bean carries, e.g. email and password with no tokens.
		Map<String, String> form = new HashMap<String, String>();
		put(form, "email", user.getEmail());
		put(form, "password", user.getPassword());
		put(form, "sina_token", user.getSinaToken());
		put(form, "open_id", user.getOpen_id());
		put(form, "token_qq", user.getToken_qq());
		post("login", form, callback);
	}

	public void regist(UserBean user, Callback callback) {
		Map<String, String> form = new HashMap<String, String>();
		put(form, "email", user.getEmail());
		put(form, "password", user.getPassword());
		put(form, "identity", user.getUserIdentity());
		post("regist", form, callback);
	}

	public void findPassword(String email, Callback callback) {
		Map<String, String> form = new HashMap<String, String>();
		put(form, "email", email);
		post("findPassword", form, callback);
	}

	/** The captcha image url of the job site the resume comes from. */
	public void getVerifyImage(String source, Callback callback) {
		Map<String, String> form = new HashMap<String, String>();
		put(form, "source", source);
		post("getVerifyImage", form, callback);
	}

	public void importResume(String source, String account, String password, String verify, Callback callback) {
		Map<String, String> form = new HashMap<String, String>();
		put(form, "source", source);
		put(form, "account", account);
		put(form, "password", password);
		put(form, "verify", verify);
		post("importResume", form, callback);
	}

	/**
	 * Skips nulls, so a missing value means an absent key rather than an empty one.
	 */
	private static void put(Map<String, String> form, String key, String value) {
		if (value != null) {
			form.put(key, value);
		}
	}

	private static void post(String method, Map<String, String> form, final Callback callback) {
		WalClient.post(WalClient.url("AccountApi", method), form, new WalClient.Answer() {
			public void onAnswer(String body, int code, String message) {
				// A one-element array is used because the anonymous error answer cannot assign a
				// local variable. result calls that answer before it returns, so the flag is
				// already set when it is checked below.
				final boolean[] failed = {false};
				Object result = WalClient.result(body, code, message, new WalClient.Answer() {
					public void onAnswer(String b, int c, String m) {
						failed[0] = true;
						callback.onFailure(c, m);
					}
				});
				if (!failed[0]) {
					// JSON null in the envelope becomes Java null for callers; a missing result
					// key also gives null.
					callback.onSuccess(result == JSONObject.NULL ? null : result);
				}
			}
		});
	}
}
