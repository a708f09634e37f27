/*
 * Drives QQ login and sharing through one lazily created Tencent instance tied to an activity.
 * Login reuses a single stored listener that calls back into onLoginResult, which stores the token
 * and passes a UserBean to the LoginCallback. The host must forward activity results through
 * onActivityResult so the SDK can deliver the login reply. Each share builds a Bundle from a
 * ShareInfoBean and uses its own non-login listener.
 */
package com.android.library.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.model.bean.ShareInfoBean;
import com.pelratix.job.model.bean.UserBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqShareManager {

	private Tencent tencent;

	private Activity activity;

	private LoginCallback loginCallback;

	private QqResponseListener listener;

	public QqShareManager(Activity activity) {
		this.activity = activity;
		initTencent();
	}

	/**
	 * All three fields must be present and non-empty, or nothing happens. getString throws on a
	 * missing key and the catch swallows it, so a partial reply never reaches the callback. The
	 * session is set on the Tencent instance before the callback receives the UserBean with type
	 * 1.
	 */
	void onLoginResult(JSONObject jsonObject) {

		try {
			String token = jsonObject.getString("access_token");
			String expire = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expire)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expire);
				tencent.setOpenId(openId);
				UserBean userBean = new UserBean();
				userBean.setOpen_id(openId);
				userBean.setToken_qq(token);
				if (loginCallback != null) {
					loginCallback.onLogin(userBean, 1);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * If no activity was given, it falls back to the current activity and stores it, so later
	 * calls use that one.
	 */
	private void initTencent() {
		if (tencent == null) {
			
			if(activity == null){
				activity = AppViewManager.getCurrentActivity();
			}
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		}
	}

	/**
	 * 登录
	 */
	public void login() {
		initTencent();
		// When a session is already valid, calling login logs out instead.
		if (!tencent.isSessionValid()) {
            // A single login listener is kept, so onActivityResult delivers results to the same
            // instance that started the login.
            if (listener == null) {
                listener = new QqResponseListener(this, true);
            }
			
			if(activity instanceof Activity){
			    tencent.login(
			            activity,
			            "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
	                       listener);
			}else{
			    tencent.login(
			            AppViewManager.getCurrentActivity(),
	                    "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
	                    listener);
			}
		} else {
			tencent.logout(activity);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Both request-code checks run independently. Only the stored login listener receives
		// these results.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				Tencent.handleResultData(data, listener);
			}
		}
		if (tencent != null) {
			if (requestCode == 11101) {
				Tencent.onActivityResultData(requestCode, resultCode, data, listener);
			}
		}
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public void shareToQq(ShareInfoBean shareInfoBean) {
		initTencent();
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", shareInfoBean.getTitle());
		bundle.putString("summary", shareInfoBean.getMessage());
		bundle.putString("targetUrl", shareInfoBean.getUrl());
		bundle.putString("imageUrl", shareInfoBean.getIcon());
		bundle.putString("appName", "若邻网");
		bundle.putInt("cflag", 0);
		// A fresh share listener is used per call, so its failures are toasted and its successes
		// only logged.
		tencent.shareToQQ(activity, bundle, new QqResponseListener(this, false));
	}

	public void shareToQzone(ShareInfoBean shareInfoBean) {
		initTencent();
		final Bundle bundle = new Bundle();
		final ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone takes image URLs as a list, so the single icon is wrapped in one.
		imageUrls.add(shareInfoBean.getIcon());
		bundle.putInt("req_type", 1);
		bundle.putString("title", shareInfoBean.getTitle());
		bundle.putString("summary", shareInfoBean.getMessage());
		bundle.putString("targetUrl", shareInfoBean.getUrl());
		bundle.putStringArrayList("imageUrl", imageUrls);
		bundle.putString("appName", "若邻网");
		bundle.putInt("cflag", 0);
		tencent.shareToQzone(activity, bundle, new QqResponseListener(this, false));
	}
}
