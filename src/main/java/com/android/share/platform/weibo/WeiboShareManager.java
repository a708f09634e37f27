/*
 * A singleton that posts text as a Weibo status through the Weibo SDK, always using the screen
 * that ActivityNavigator reports as current. A saved token goes straight to update. Without one,
 * publish starts authorisation, keeps its handler in ssoHandler, and on success stores the token
 * and then posts. The activity hosting the login has to pass its onActivityResult on to this
 * class, or the authorisation cannot finish.
 */
package com.android.share.platform.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.android.core.app.ActivityNavigator;
import com.android.library.util.SharedPreferenceTool;
import com.android.share.callback.ShareCallbackManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Posts the older program's shares to Weibo as a status update, with the saved Weibo token or, when there is none,
 * after the user authorises (the token is then saved). The outcome goes to ShareCallbackManager: 0 shared, 1 the
 * authorisation was cancelled, 2 failed.
 */
public class WeiboShareManager {
	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final WeiboShareManager instance = new WeiboShareManager();
	private SsoHandler ssoHandler;

	public static WeiboShareManager getInstance() {
		return instance;
	}

	public void publish(final String text) {
		String token = SharedPreferenceTool.getString(SharedPreferenceTool.SINA_WEIBO_TOKEN);
		if (!token.isEmpty()) {
			update(token, text);
			return;
		}
		ssoHandler = new SsoHandler(ActivityNavigator.currentScreen(), new AuthInfo(ActivityNavigator.currentScreen(), APP_KEY,
				"https://api.weibo.com/oauth2/default.html", "email"));
		ssoHandler.authorize(new WeiboAuthListener() {
			public void onComplete(Bundle values) {
				// Stored before posting, so later shares skip authorisation even if this post
				// fails.
				String token = Oauth2AccessToken.parseAccessToken(values).getToken();
				SharedPreferenceTool.setValue(SharedPreferenceTool.SINA_WEIBO_TOKEN, token);
				update(token, text);
			}

			public void onCancel() {
				// ShareCallbackManager has no text of its own for 1, so a cancelled login shows as
				// a failure.
				ShareCallbackManager.getInstance().notifyResult(1);
			}

			public void onWeiboException(WeiboException e) {
				ShareCallbackManager.getInstance().notifyResult(2);
			}
		});
	}

	private void update(String token, String text) {
		WeiboParameters params = new WeiboParameters(APP_KEY);
		params.put("access_token", token);
		params.put("status", text);
		// Runs asynchronously and the response body is not read: any completion counts as shared,
		// and any SDK exception as failed.
		new AsyncWeiboRunner(ActivityNavigator.currentScreen()).requestAsync("https://api.weibo.com/2/statuses/update.json", params,
				"POST", new RequestListener() {
					public void onComplete(String response) {
						ShareCallbackManager.getInstance().notifyResult(0);
					}

					public void onWeiboException(WeiboException e) {
						ShareCallbackManager.getInstance().notifyResult(2);
					}
				});
	}

	/** Hands an activity result to a pending authorisation. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Null until the first publish without a saved token, so results arriving before then are
		// ignored. The handler is kept afterwards.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
