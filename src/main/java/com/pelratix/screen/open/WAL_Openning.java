/*
 * Shows the opening image and, on the first resume, decides which screen or login comes next.
 * onScreenCreate sets the opening image's background and shows it, and onScreenDestroy hides it
 * again. Stored preferences pick the route: the introduction on first app start, the login screen
 * if the user has not logged in before, and otherwise an automatic login chosen by LAST_LOGIN_TYPE
 * (0 email, 1 sina, 2 QQ). buildLoginParams and the resume switch share these codes, and each
 * login call gets a new AutoLoginCallback bound to this activity.
 */
package com.pelratix.screen.open;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.android.core.event.EventMessage;
import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.library.util.WLog;
import com.android.screen.AppViewManager;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.net.api.LoginManager;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.screen.login.view.WAL_Login;
import com.pelratix.screen.introduction.WAL_Introduction;

public class WAL_Openning extends BaseActivity {
	
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		
		{	
			Configuration config = this.getResources().getConfiguration();
			updateOpeningImage(config);
			AppViewManager.getInstance().showOpeningImage();
		}
	}
	
	private void updateOpeningImage(Configuration config) {
		// The image view is looked up on the current screen cast to AppViewManager, not on this
		// activity; when no view with that id is found, nothing is changed.
		AppViewManager appView = (AppViewManager)ActivityNavigator.currentScreen();
		View openingImageView = appView.findViewById(R.id.openingimage);
		if (openingImageView != null) {
			openingImageView.setBackgroundResource(R.drawable.qidongye);
		}
		
	
	}


	
	/////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////自动登录//////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * 自动登录
	 * @param loginParams
	 */
	protected void autoLogin(UserBean loginParams) {
		AccountManager.getInstance().login(
				loginParams, "", 
				"", 
				"", new AutoLoginCallback(this));
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////屏幕事件处理/////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onEventMessage(EventMessage msg) {
		// Returns true for every message without reading it.
		boolean bOK = true;
		return bOK;
	}
	
	/**
	 * Limits the routing in onScreenResume to the first resume; later resumes of this screen do
	 * nothing beyond the super call.
	 */
	private boolean firstResume = true;

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		
		if (firstResume){
			// The first-start check wins: when it is true, neither the login screen nor an
			// automatic login is started.
			if (SharedPreferenceTool.getBoolean(SharedPreferenceTool.APP_FIRST_START)){//如果第一次启动程序，则显示介绍view
				showIntroduction();
			} else {
				// Defaults to true, so when no value was ever stored the login screen opens
				// instead of an automatic login.
				boolean bIsFirstLogin = SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);//如果第一次登陆，跳转到登陆页面
				WLog.debug("xxx", "isFirstLogin = " + bIsFirstLogin);
				if (bIsFirstLogin) {
					ActivityNavigator.getInstance().openScreen(
							WAL_Login.class); 
				} else {
					// Example: a stored 1 makes buildLoginParams read the sina token into a
					// UserBean, which becomes UserSession.currentUser before loginBySina is
					// called. A code other than 0, 1 or 2 still sets an empty UserBean as current
					// user but starts no login.
					int loginType = SharedPreferenceTool.getInt(SharedPreferenceTool.LAST_LOGIN_TYPE);							//检测上一次登陆的类型
					UserBean loginParams = buildLoginParams(loginType);		//构造登陆参数
					UserSession.currentUser = loginParams;
					switch(loginType){
					case 0:
						//登录方式为邮箱
						loginByEmail(loginParams);
						break;
					case 1:
						//登录方式为sina
						loginBySina(loginParams);
						break;
					case 2:
						//登录方式为QQ
						loginByQQ(loginParams);
						break;
					}
				}
			}
			// Cleared whichever branch ran, including the introduction and login-screen routes.
			firstResume = false;
		}
	}
	
	/**
	 * Fields filled depend on the type: email and password for 0, the sina token for 1, QQ token
	 * and open id for 2. Any other code returns a UserBean with nothing set. The codes must stay
	 * in step with the switch in onScreenResume.
	 */
	private UserBean buildLoginParams(int loginType) {
		UserBean loginParams = new UserBean();
		switch(loginType){
		case 0:
			//登录方式为邮箱
			String email = SharedPreferenceTool.getString(SharedPreferenceTool.USER_EMAIL);
			String pwd = SharedPreferenceTool.getString(SharedPreferenceTool.USER_PASSWORD);
			loginParams.setEmail(email);
			loginParams.setPassword(pwd);
			break;
		case 1:
			//登录方式为sina
			String token = SharedPreferenceTool.getString(SharedPreferenceTool.SINA_WEIBO_TOKEN);
			loginParams.setSinaToken(token);
			break;
		case 2:
			//登录方式为QQ
			String qqToken = SharedPreferenceTool.getString(SharedPreferenceTool.QQ_TOKEN);
			String qqOpenId = SharedPreferenceTool.getString(SharedPreferenceTool.OPEN_ID);
			loginParams.setOpen_id(qqOpenId);
			loginParams.setToken_qq(qqToken);
			break;
		}
		
		return loginParams;
	}
	
	/**
	 * qq 登录
	 * @param loginParams
	 */
	private void loginByQQ(UserBean loginParams) {
		// Each login method hands the request to LoginManager with a fresh AutoLoginCallback bound
		// to this activity.
		LoginManager.getInstance().loginByQq(loginParams, new AutoLoginCallback(this));
	}

	/**
	 * 登录sina
	 * @param loginParams
	 */
	private void loginBySina(UserBean loginParams) {
		LoginManager.getInstance().loginBySina(loginParams, new AutoLoginCallback(this));
	}
	
	private void loginByEmail(UserBean loginParams){
		LoginManager.getInstance().loginByEmail(loginParams, new AutoLoginCallback(this));
	}

	
	
	private void showIntroduction() {
		// Orientation is set to unspecified, letting the system choose, before the introduction
		// screen opens.
		ActivityNavigator.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		ActivityNavigator.getInstance().openScreen(
				WAL_Introduction.class); 
	}
	
	@Override
	protected void onScreenDestroy() {
		// Hidden before super runs; this pairs with showOpeningImage in onScreenCreate.
		AppViewManager.getInstance().hideOpeningImage();
		super.onScreenDestroy();
	}
}
