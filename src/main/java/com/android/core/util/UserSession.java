/*
 * Keeps the signed-in state in two static fields: the login form for later automatic logins, and
 * the server's session answer, which signIn fills in.
 */
package com.android.core.util;

import com.pelratix.job.bean.UserBean;

/**
 * The signed-in account of the older program: {@link #currentUser} is the login form (email,
 * password, third-party tokens) used for the next automatic login; {@link #current} is what the
 * server answered (session id, user id, identity, name, icon). The session id travels as sessid.
 */
public class UserSession {
	public static UserBean currentUser = new UserBean();
	public static UserSession current = new UserSession();

	/** Takes the session from a login or registration answer {sessid, uid, user, identity, icon}. */
	public static void signIn(Object answer) {
		// The answer must be a JSONObject, or the cast throws ClassCastException.
		org.json.JSONObject a = (org.json.JSONObject) answer;
		// optString gives an empty string for a missing key, so a field absent from the answer
		// clears the stored value; only identity falls back to "0".
		current.sessid = a.optString("sessid");
		current.userId = a.optString("uid");
		current.userName = a.optString("user");
		current.userIdentity = a.optString("identity", "0");
		current.userIcon = a.optString("icon");
	}

	/**
	 * The starting values are those signIn writes for keys missing from an answer.
	 */
	private String sessid = "";
	private String userId = "";
	private String userIdentity = "0";
	private String userName = "";
	private String userIcon = "";

	public String getSessid() { return sessid; }
	public void setSessid(String sessid) { this.sessid = sessid; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserIdentity() { return userIdentity; }
	public void setUserIdentity(String userIdentity) { this.userIdentity = userIdentity; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getUserIcon() { return userIcon; }
	public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
}
