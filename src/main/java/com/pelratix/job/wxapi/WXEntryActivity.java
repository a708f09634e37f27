/*
 * Activity that receives WeChat callbacks. OnCreate passes the launching intent to ShareManager
 * with this activity as the event handler, and onResp sends the token from a successful auth
 * response to WXLoginPresenter.requestAccessToken. The presenter reports back through onWxInfo,
 * which either marks a binding for a user who already has a session or starts a login request. The
 * outcome then arrives through setDataInfo or showError. The failure, login-success and error
 * paths each end in finish().
 */
package com.pelratix.job.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.library.navigation.MenuControl;
import com.android.library.third.ShareManager;
import com.android.library.util.CommonUtil;
import com.android.library.util.PrefKey;
import com.android.library.util.PushNotificationHelper;
import com.android.library.util.WLog;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.model.bean.WXBean;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.login.activity.RelateAccountActivity;

public class WXEntryActivity extends MvpActivity implements
		IWXAPIEventHandler, WXEntryView {

	@Override
	protected void OnCreate(Bundle savedInstanceState) {
		super.OnCreate(savedInstanceState);
		ShareManager.getInstance().handleWeChatIntent(getIntent(), this);
	}


	public WXLoginPresenter createPresenter(){
		return new WXLoginPresenter(this);
	}
	
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only an auth response with ERR_OK continues, and it returns before finish so the
		// activity stays open for the token exchange; a failed auth or any other response type is
		// logged and closes the activity.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
				requestAccessToken(authResp.token);
				return;
			} else {
				WLog.error("WXEntry err!", " errCode:%s,errMsg:%s",
						authResp.errCode, authResp.errStr);
			}
		} else{
			WLog.error("WXEntry err!", " errCode:%s,errMsg:%s",
					resp.errCode, resp.errStr);
		}
		
		finish();
	}

	/**
	 * Saves the user id, the session id and a user name (the mobile number if present, otherwise
	 * the email). It then sets the isLogin flag in Navigator, registers a push alias, and calls
	 * popToDepth with LoginActivity before closing.
	 */
	public void onLoginSuccess(UserBean userBean, boolean isMoreData) {
		ToastHelper.showShort(getContext(), "登录成功");
		PrefKey.putString(PrefKey.USER_ID, userBean.getUid());
		PrefKey.putString(PrefKey.SESSION_ID, userBean.getSessionId());
		PrefKey.putString(
				PrefKey.USER_NAME,
				CommonUtil.isEmptyOrNull(userBean.getMobile()) ? userBean
						.getEmail() : userBean.getMobile());

		Navigator.getInstance().putBoolean("isLogin", true);

		PushNotificationHelper.addPushAlias(this);
		
		MenuControl.getInstance().popToDepth(LoginActivity.class);
		finish();
	}

	@Override
	public void showError(int errorCode, String errorDesc) {
		super.showError(errorCode, errorDesc);
		// After the base handling, codes 2024 and 2025 both open RelateAccountActivity with
		// thirdType 3, and 2025 also sets isNotPWD; the activity closes afterwards for every code.
		if (errorCode == 2024) {
			Navigator.getInstance().putInt("thirdType", 3);
			MenuControl.getInstance().pushScreen(RelateAccountActivity.class);
		} else if (errorCode == 2025) {
			Navigator.getInstance().putInt("thirdType", 3);
			Navigator.getInstance().putBoolean("isNotPWD", true);
			MenuControl.getInstance().pushScreen(RelateAccountActivity.class);
		}
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onWxInfo(WXBean bean) {
		// The union id is stored before branching, so both the bind path and the login path leave
		// OPEN_ID set.
		PrefKey.putString(PrefKey.OPEN_ID, bean.getUnionid());
		// 登录(如果已经登录,则表示进行绑定)
		if(MyApplication.hasSession()){
			Navigator.getInstance().putBoolean("wechat_login_success", true);
			finish();
		}else{
			((WXLoginPresenter)myPresenter).request(bean.getOpenid(), bean.getUnionid(), 3, true);
		}
	}
	
	public void requestAccessToken(String token){
		((WXLoginPresenter)myPresenter).requestAccessToken(token);
	}

	@Override
	public BasePresenter getPresenter() {
		// Each call builds a new WXLoginPresenter rather than returning a stored one.
		return createPresenter();
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void loadData(boolean isMoreData) {
		
	}

	@Override
	public void setDataInfo(Object obj, boolean isMoreData) {
		// The presenter's result is cast to UserBean; a result of any other type throws
		// ClassCastException.
		onLoginSuccess((UserBean) obj, isMoreData);
	}

}
