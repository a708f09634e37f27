/*
 * Base for Weibo API calls, holding the app key, token and context. executeRequest appends the
 * access token and sends the call through the SDK's async runner.
 */
package com.android.library.third;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

public abstract class WeiboRequestBase {
	protected String appKey;
	protected Oauth2AccessToken accessToken;
	protected Context context;
	private static final String tag = WeiboRequestBase.class.getName();

	public WeiboRequestBase(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	/**
	 * 执行请求
	 */
	protected void executeRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		// Any null token, params or listener, or empty URL or method, returns silently and the
		// listener is never called.
		if (accessToken == null) {
			return;
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (params == null) {
			return;
		}
		if (TextUtils.isEmpty(httpMethod)) {
			return;
		}
		if (listener == null) {
			return;
		}
		// The token is written into the caller's params object, which is then sent.
		params.put("access_token", accessToken.getToken());
		AsyncWeiboRunner async = new AsyncWeiboRunner(context);
		async.requestAsync(url, params, httpMethod, listener);
	}

}
