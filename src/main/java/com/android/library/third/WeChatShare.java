/*
 * Wraps the WeChat SDK for login and webpage sharing. The constructor creates and registers one
 * IWXAPI that every later call uses. Login sends an auth request whose reply arrives through
 * handleIntent. Shares build a webpage message with the bundled logo as thumbnail and send it to a
 * chat or to the timeline.
 */
package com.android.library.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.ShareInfoBean;

public class WeChatShare {

	private Activity activity;

	private IWXAPI api;

	public WeChatShare(Activity activity) {
		this.activity = activity;
		registerApi(activity);
	}

	/**
	 * 在类型后加上当前时间戳，作为本次请求的标识
	 * @param type 请求类型
	 * @return 类型加时间戳
   */
	private String buildTransaction(final String type) {
		// The result is the type followed by the current milliseconds, for example "webpage" plus
		// the time; a null type gives only the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void registerApi(Context context) {
		if (api == null) {
			// The API is created only once per instance and registered under the same app id.
			api = WXAPIFactory.createWXAPI(AppViewManager.getCurrentActivity(), "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");
		}

	}

	public void loginWithWeChat() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "123";
		api.sendReq(req);
	}

	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (api != null) {
			api.handleIntent(intent, handler);
		}
	}

	public void share(ShareInfoBean shareInfoBean) {
		shareWebpage(false, shareInfoBean);
	}

	public void shareWebpage(boolean circle, ShareInfoBean shareInfoBean) {

		// When WeChat does not report API support, a toast is shown and nothing is sent.
		if (!api.isWXAppSupportAPI()) {
			ToastHelper.showShort(AppViewManager.getCurrentActivity(), "未安装该应用");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfoBean.getUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			if (circle) {
				msg.title = shareInfoBean.getTitle();
			} else {
				msg.title = shareInfoBean.getTitle();
			}
			msg.description = shareInfoBean.getMessage();
			// The thumbnail is always the app logo, decoded from resources and converted to bytes
			// for thumbData.
			Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_60x60);
			msg.thumbData = Util.bmpToByteArray(thumb, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// A true circle posts to the timeline and false to a single chat; share always passes
			// false.
			req.scene = circle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		}

	}

	public boolean isInstalled() {
		return api.isWXAppInstalled();
	}
}
