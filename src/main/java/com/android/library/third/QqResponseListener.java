/*
 * Receives QQ SDK callbacks for QqShareManager, and a flag fixed at construction decides whether
 * replies count as a login or a share. A login reply that is non-empty JSON goes to the owner's
 * onLoginResult, while a null or empty one shows a failure toast. Share replies are only logged,
 * share errors are toasted, and cancellations are ignored.
 */
package com.android.library.third;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.android.library.util.WLog;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.component.dialog.ToastHelper;

import org.json.JSONObject;

class QqResponseListener implements IUiListener{

	final QqShareManager owner;
	private boolean isLogin;
	public QqResponseListener(QqShareManager owner, boolean isLogin) {
		this.owner = owner;
		this.isLogin = isLogin;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {
		// login responses carry the access token, so their content is not logged
		WLog.debug("qq response : " + (isLogin ? "login result" : String.valueOf(arg0)));
		
		if (isLogin) {
			if (arg0 == null) {
				ToastHelper.showShort(MyApplication.getInstance(), "返回为空,登录失败");
			} else {
				JSONObject jsonObject = (JSONObject) arg0;
				// 空的返回视为登录失败
				if (jsonObject != null && jsonObject.length() == 0) {
					ToastHelper.showShort(MyApplication.getInstance(), "返回为空,登录失败");
				} else {
					WLog.debug("qq 登录成功");
					owner.onLoginResult(jsonObject);
				}
			}
		} 
	}

	@Override
	public void onError(UiError error) {

		
		// Errors are shown only for shares, so login errors are dropped silently. Error code -6
		// gets a fixed toast in place of the SDK's message.
		if (!isLogin) {
			if (error.errorCode == -6) {
				ToastHelper.showShort(AppViewManager.getCurrentActivity(), "未安装该应用");
			} else {
				ToastHelper.showShort(AppViewManager.getCurrentActivity(), error.errorMessage);
			}
		}
	}

}
