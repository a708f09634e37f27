package com.pelratix.job.net.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** Settings of the older screens (/wal/SettingApi/...); params are "&key=value" parts the screens build. */
public class SettingApi {
	private static final SettingApi instance = new SettingApi();

	public static SettingApi getInstance() {
		return instance;
	}

	public void checkVersion(String platform, String version, ReturnApiResult<?> cb) {
		cb.post("SettingApi", "checkVersion", null, "platform", platform, "version", version);
	}

	public void getSettings(ReturnApiResult<?> cb) { cb.post("SettingApi", "getSettings", null); }
	public void updatePrivacy(String params, ReturnApiResult<?> cb) { cb.post("SettingApi", "updatePrivacy", params); }
	public void submitSuggestion(String params, ReturnApiResult<?> cb) { cb.post("SettingApi", "submitSuggestion", params); }
	public void changePassword(String password, ReturnApiResult<?> cb) { cb.post("SettingApi", "changePassword", null, "password", password); }
	public void changeEmail(String email, ReturnApiResult<?> cb) { cb.post("SettingApi", "changeEmail", null, "email", email); }
}
