/*
 * Posts platform and version as two field pairs through the callback, the same pairs
 * SettingApi.checkVersion sends under its own class name.
 */
package com.pelratix.job.net.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** Whether a newer version of the app is out (/wal/VersionManager/checkUpdate). */
public class VersionManager {
	private static final VersionManager instance = new VersionManager();

	public static VersionManager getInstance() {
		return instance;
	}

	public void checkUpdate(String platform, String version, ReturnApiResult<?> cb) {
		cb.post("VersionManager", "checkUpdate", null, "platform", platform, "version", version);
	}
}
