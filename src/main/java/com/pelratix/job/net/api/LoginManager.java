/*
 * All three login methods forward the same bean to AccountApi.login, which sends whichever
 * credentials are non-null. So the method picked does not change the request; what the bean
 * carries does.
 */
package com.pelratix.job.net.api;

import com.pelratix.job.bean.UserBean;

/** The three ways the older program logs in again with what it saved: email, Weibo, QQ. */
public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void loginByEmail(UserBean user, AccountApi.Callback callback) {
		AccountApi.getInstance().login(user, callback);
	}

	public void loginBySina(UserBean user, AccountApi.Callback callback) {
		AccountApi.getInstance().login(user, callback);
	}

	public void loginByQq(UserBean user, AccountApi.Callback callback) {
		AccountApi.getInstance().login(user, callback);
	}

	// my settings: the session ends on the server
	public void logout(com.pelratix.job.network.request.ReturnApiResult<?> callback) {
		// Sends no query and no extra fields; the callback itself does the posting.
		callback.post("LoginManager", "logout", null);
	}
}
