package com.pelratix.job.api.account;

import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.AccountApi;
import com.pelratix.job.net.api.LoginManager;
import com.pelratix.job.net.api.WalClient;
import com.pelratix.job.service.RequestCallback;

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

	/** A page of the circles the user has joined: a JSON array of {id, name, status, random, created_at, ...}. */
	public void loadJoinedGroups(int pageSize, int page, HttpFutureCallBack callback) {
		WalClient.get(WalClient.url("AccountManager", "loadJoinedGroups") + "&pageSize=" + pageSize + "&page=" + page, callback);
	}

	// ---- positions and boles ----

	/** A page of the people the user of the query follows ("&uid=2"): {data: [UserInfo rows], total}. */
	public void loadAttentionPage(String query, int pageSize, int page, RequestCallback callback) {
		RequestCallback.send("AccountManager", "loadAttentionPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}

	/** A page of the people who follow the user of the query. */
	public void loadFansPage(String query, int pageSize, int page, RequestCallback callback) {
		RequestCallback.send("AccountManager", "loadFansPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}
}
