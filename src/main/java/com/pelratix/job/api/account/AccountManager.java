package com.pelratix.job.api.account;

import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.AccountApi;
import com.pelratix.job.net.api.LoginManager;

/** Account requests of the older social screens. */
public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	public static AccountManager getInstance() {
		return instance;
	}

	/** Logs in with the saved form; the three texts are not sent. */
	public void login(UserBean user, String a, String b, String c, AccountApi.Callback callback) {
		LoginManager.getInstance().loginByEmail(user, callback);
	}
}
