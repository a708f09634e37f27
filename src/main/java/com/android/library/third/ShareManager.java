/*
 * A process-wide dispatcher routes login and share requests, by numeric type, to lazily created
 * QQ, Weibo and WeChat helpers. Helpers receive the activity held by a weak reference, so
 * setActivity should come first or they are built with null. They stay alive until reset clears
 * them. Activity results go to the existing QQ and Weibo helpers, and WeChat intents go to the
 * WeChat helper.
 */
package com.android.library.third;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ShareInfoBean;

import java.lang.ref.WeakReference;

public class ShareManager {

	private QqShareManager qqManager;

	private WeChatShare weChatManager;

	private WeiboShareHelper qzoneManager;

	private WeakReference<Activity> activityRef;

	private LoginCallback loginCallback;

	ShareManager() {
	}

	public static synchronized ShareManager getInstance() {
		return ShareManagerHolder.instance;
	}

	/**
	 * Type 1 is QQ, 2 is Weibo and 3 is WeChat; other values do nothing. The callback is copied
	 * only when set, so a helper keeps an earlier callback after this one is cleared.
	 */
	public void login(int type) {
		switch (type) {
		case 1:
			if (qqManager == null) {
				qqManager = new QqShareManager(getActivity());
			}
			if (loginCallback != null) {
				qqManager.setLoginCallback(loginCallback);
			}
			qqManager.login();
			break;
		case 2:
			if (qzoneManager == null) {
				qzoneManager = new WeiboShareHelper(getActivity());
			}
			if (loginCallback != null) {
				qzoneManager.setShareCallback(loginCallback);
			}
			qzoneManager.login();
			break;
		case 3:
			if (weChatManager == null) {
				weChatManager = new WeChatShare(getActivity());
			}
			if (!weChatManager.isInstalled()) {
				ToastHelper.showShort(getActivity(), "未安装微信");
			} else {
				// WeChat login gets no callback here; its response reaches the caller's handler
				// through handleWeChatIntent.
				weChatManager.loginWithWeChat();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every existing helper sees every result; QqShareManager filters by request code itself.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (qqManager != null) {
			qqManager.onActivityResult(requestCode, resultCode, data);
		}
		if (qzoneManager != null) {
			qzoneManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 分享
	 * 
	 * 
	 * @param type
	 *            1:QQ 2:新浪微博 3:微信 4:QQ空间 5:微信朋友圈
	 * @param shareInfoBean
	 */
	public void share(int type, ShareInfoBean shareInfoBean) {
		switch (type) {
		case 1:
			if (qqManager == null) {
				qqManager = new QqShareManager(getActivity());
			}
			qqManager.shareToQq(shareInfoBean);
			break;
		case 2:
			if (qzoneManager == null) {
				qzoneManager = new WeiboShareHelper(getActivity());
			}
			qzoneManager.shareInfo(shareInfoBean);
			break;
		case 3:
			if (weChatManager == null) {
				weChatManager = new WeChatShare(getActivity());
			}
			weChatManager.share(shareInfoBean);
			break;
		// Types 4 and 5 reuse the QQ and WeChat helpers, aimed at Qzone and the WeChat timeline.
		case 4:
			if (qqManager == null) {
				qqManager = new QqShareManager(getActivity());
			}
			qqManager.shareToQzone(shareInfoBean);
			break;
		case 5:
			if (weChatManager == null) {
				weChatManager = new WeChatShare(getActivity());
			}
			weChatManager.shareWebpage(true, shareInfoBean);
			break;
		default:
			break;
		}
	}

	public void setActivity(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}

	public void handleWeChatIntent(Intent intent, IWXAPIEventHandler handler) {
		if (weChatManager != null) {
			weChatManager.handleIntent(intent, handler);
		}
	}

	public void setLoginCallback(LoginCallback callback) {
		loginCallback = callback;
	}

	public Activity getActivity() {
		if (activityRef == null || activityRef.get() == null) {
			return null;
		}
		return activityRef.get();
	}

	/**
	 * The next call rebuilds each helper with the current activity; the activity reference and
	 * login callback are kept.
	 */
	public void reset() {
		qqManager = null;
		weChatManager = null;
		qzoneManager = null;
	}

}
