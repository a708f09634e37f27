/*
 * A single shared instance posts getUserInfo through the given callback, with no query and no
 * extra fields.
 */
package com.pelratix.job.net.api;

import com.pelratix.job.network.request.ReturnApiResult;

/** The signed-in account (/wal/UserApi/getUserInfo). */
public class UserApi {
	private static final UserApi instance = new UserApi();

	public static UserApi getInstance() {
		return instance;
	}

	public void getUserInfo(ReturnApiResult<?> cb) { cb.post("UserApi", "getUserInfo", null); }
}
