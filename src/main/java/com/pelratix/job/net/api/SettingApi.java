/*
 * A single instance turns each setting call into a post on the given ReturnApiResult, passing the
 * class name, the method name and field pairs.
 */
package com.pelratix.job.net.api;

import android.net.Uri;

import com.pelratix.job.network.request.ReturnApiResult;

/** Settings of the older screens (/wal/SettingApi/...); params are "&key=value" parts the screens build, sent as a form with the values decoded. */
public class SettingApi {
	private static final SettingApi instance = new SettingApi();

	public static SettingApi getInstance() {
		return instance;
	}

	public void checkVersion(String platform, String version, ReturnApiResult<?> cb) {
		cb.post("SettingApi", "checkVersion", null, "platform", platform, "version", version);
	}

	public void getSettings(ReturnApiResult<?> cb) { cb.post("SettingApi", "getSettings", null); }
	public void updatePrivacy(String params, ReturnApiResult<?> cb) { cb.post("SettingApi", "updatePrivacy", null, fields(params)); }
	public void submitSuggestion(String params, ReturnApiResult<?> cb) { cb.post("SettingApi", "submitSuggestion", null, fields(params)); }
	public void changePassword(String password, ReturnApiResult<?> cb) { cb.post("SettingApi", "changePassword", null, "password", password); }
	public void changeEmail(String email, ReturnApiResult<?> cb) { cb.post("SettingApi", "changeEmail", null, "email", email); }

	static Object[] fields(String params) {
		// A leading "&" is dropped before splitting, and split discards trailing empty parts, so
		// "&a=1&" yields one part.
		String[] parts = params.substring(params.startsWith("&") ? 1 : 0).split("&");
		Object[] kv = new Object[parts.length * 2];
		for (int i = 0; i < parts.length; i++) {
			// Worked example: "&a=1&b=x%20y" becomes {"a", "1", "b", "x y"}. A part with no '='
			// becomes a key with value "", and an empty params string gives one empty key with an
			// empty value.
			int e = parts[i].indexOf('=');
			kv[2 * i] = e < 0 ? parts[i] : parts[i].substring(0, e);
			kv[2 * i + 1] = e < 0 ? "" : Uri.decode(parts[i].substring(e + 1));
		}
		return kv;
	}
}
