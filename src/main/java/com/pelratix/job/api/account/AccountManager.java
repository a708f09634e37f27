/*
 * Sends the account and social requests by one of three routes. Login goes to LoginManager. The
 * social lists go as GET addresses built from WalClient.url with extra fields joined by &. The
 * bole follow lists go through RequestCallback.send with page and size fields. Every method
 * returns at once, and answers arrive only through the given callback. The singleton holds no
 * state, so calls may come in any order.
 */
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
		// Only user and callback are passed on, and the login goes through LoginManager's email
		// route.
		LoginManager.getInstance().loginByEmail(user, callback);
	}

	/** A page of the circles the user has joined: a JSON array of {id, name, status, random, created_at, ...}. */
	public void loadJoinedGroups(int pageSize, int page, HttpFutureCallBack callback) {
		// Built by hand like people, but answered through HttpFutureCallBack, which passes on only
		// the body.
		WalClient.get(WalClient.url("AccountManager", "loadJoinedGroups") + "&pageSize=" + pageSize + "&page=" + page, callback);
	}

	// ---- positions and boles ----

	/** A page of the people the user of the query follows ("&uid=2"): {data: [UserInfo rows], total}. */
	public void loadAttentionPage(String query, int pageSize, int page, RequestCallback callback) {
		// Unlike the social lists, the page is sent as p and the size as size, and the query is
		// passed to send as it is.
		RequestCallback.send("AccountManager", "loadAttentionPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}

	/** A page of the people who follow the user of the query. */
	public void loadFansPage(String query, int pageSize, int page, RequestCallback callback) {
		RequestCallback.send("AccountManager", "loadFansPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}

	// ---- follows, fans, visitors, circles (social screens) ----

	/** A page of the people the user follows: a JSON array of people rows (id, name, head, last_title ...). */
	public void loadAttentionList(int pageSize, int page, WalClient.Answer callback) {
		// An empty query, so the address carries only the paging fields.
		people("loadAttentionList", "", pageSize, page, callback);
	}

	/** A page of the people who follow the user. */
	public void loadFans(int pageSize, int page, WalClient.Answer callback) {
		people("loadFans", "", pageSize, page, callback);
	}

	/** A page of the people who looked at the user's page, the latest visit first. */
	public void loadVisitorList(int pageSize, int page, WalClient.Answer callback) {
		people("loadVisitorList", "", pageSize, page, callback);
	}

	/** A page of the people the user may like (sharing a company, school, industry or city, not followed yet). */
	public void loadInterested(int pageSize, int page, WalClient.Answer callback) {
		people("loadInterested", "", pageSize, page, callback);
	}

	public void loadInterestedList(int pageSize, int page, WalClient.Answer callback) {
		// The same request as loadInterested under another name.
		loadInterested(pageSize, page, callback);
	}

	/**
	 * A page of all circles, or of those whose name holds a non-empty keyword: a JSON array of {id, name, type,
	 * filter_id, status, random, created_at ...}.
	 */
	public void loadGroupList(String keyword, int pageSize, int page, WalClient.Answer callback) {
		// The keyword is encoded before it joins the address, since it is free user text.
		people("loadGroupList", "&keyword=" + WalClient.encode(keyword), pageSize, page, callback);
	}

	/** A page of the members of a circle, the filter being the circle's query ("&industry=101" ...). */
	public void loadGroupMembers(String filter, int pageSize, int page, WalClient.Answer callback) {
		// The filter is added unencoded, so it must already start with & and be encoded.
		people("loadGroupMembers", filter, pageSize, page, callback);
	}

	private static void people(String method, String query, int pageSize, int page, WalClient.Answer callback) {
		// Example: people("loadFans", "", 20, 2, cb) asks WalClient.url("AccountManager",
		// "loadFans") + "&pageSize=20&page=2"; each query begins with & because it follows fields
		// already in that address.
		WalClient.get(WalClient.url("AccountManager", method) + query + "&pageSize=" + pageSize + "&page=" + page, callback);
	}
}
