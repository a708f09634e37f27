package com.pelratix.screen.open;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.android.core.event.EventMessage;
import com.android.core.screen.ScreenManager;
import com.android.core.screen.ScreenNavigator;
import com.android.core.util.LoginState;
import com.android.core.util.LogUtil;
import com.android.core.util.Preferences;
import com.android.screen.AppViewManager;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.model.LoginParams;
import com.pelratix.job.service.login.LoginManager;
import com.pelratix.job.service.account.AccountManager;
import com.pelratix.screen.dest.login.WAL_Login;
import com.pelratix.screen.introduction.WAL_Introduction;

public class WAL_Openning extends BaseActivity {
	
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		
		{	
			// The opening image is set before it is shown, so it never appears without its
			// background.
			Configuration config = this.getResources().getConfiguration();
			updateOpeningImage(config);
			AppViewManager.getInstance().showOpeningImage();
		}
	}
	
	private void updateOpeningImage(Configuration config) {
		// This cast assumes the current screen is the AppViewManager; if the opening image view is
		// missing, no background is set.
		AppViewManager appView = (AppViewManager)ScreenManager.currentScreen();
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
	protected void autoLogin(LoginParams loginParams) {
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
		boolean bOK = true;
		return bOK;
	}
	
	/**
	 * Routing runs only on the first resume; without this flag, coming back to this screen would
	 * open the introduction or login again.
	 */
	private boolean firstResume = true;

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		
		if (firstResume){
			// Order of checks: first app start shows the introduction, then a first login opens
			// the login screen, else a saved login type drives auto login.
			if (Preferences.getFlag(Preferences.APP_FIRST_START)){//如果第一次启动程序，则显示介绍view
				showIntroduction();
			} else {
				boolean bIsFirstLogin = Preferences.getBoolean(Preferences.IS_USER_FIRST_LOGIN, true);//如果第一次登陆，跳转到登陆页面
				LogUtil.log("xxx", "isFirstLogin = " + bIsFirstLogin);
				if (bIsFirstLogin) {
					ScreenNavigator.getInstance().openScreen(
							WAL_Login.class); 
				} else {
					// Login types: 0 is email, 1 is Sina and 2 is QQ. Any other value builds empty
					// params and starts no login, leaving this screen open.
					int loginType = Preferences.getInt(Preferences.LAST_LOGIN_TYPE);							//检测上一次登陆的类型
					LoginParams loginParams = buildLoginParams(loginType);		//构造登陆参数
					// The params are shared through LoginState before the login call, so the
					// callbacks can read them.
					LoginState.loginParams = loginParams;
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
			firstResume = false;
		}
	}
	
	/**
	 * Fills only the fields read for the given type; for type 2, QQ token 'abc' and open id 'x1'
	 * go into their own fields and email stays unset.
	 */
	private LoginParams buildLoginParams(int loginType) {
		LoginParams loginParams = new LoginParams();
		switch(loginType){
		case 0:
			//登录方式为邮箱
			String email = Preferences.getString(Preferences.USER_EMAIL);
			String pwd = Preferences.getString(Preferences.USER_PASSWORD);
			loginParams.setEmail(email);
			loginParams.setPassword(pwd);
			break;
		case 1:
			//登录方式为sina
			String token = Preferences.getString(Preferences.SINA_WEIBO_TOKEN);
			loginParams.setSinaWeiboToken(token);
			break;
		case 2:
			//登录方式为QQ
			String qqToken = Preferences.getString(Preferences.QQ_TOKEN);
			String qqOpenId = Preferences.getString(Preferences.QQ_OPEN_ID);
			loginParams.setQqOpenId(qqOpenId);
			loginParams.setQqToken(qqToken);
			break;
		}
		
		return loginParams;
	}
	
	/**
	 * qq 登录
	 * @param loginParams
	 */
	private void loginByQQ(LoginParams loginParams) {
		LoginManager.getInstance().loginByQq(loginParams, new QqLoginCallback(this));
	}

	/**
	 * 登录sina
	 * @param loginParams
	 */
	private void loginBySina(LoginParams loginParams) {
		LoginManager.getInstance().loginBySina(loginParams, new SinaLoginCallback(this));
	}
	
	private void loginByEmail(LoginParams loginParams){
		LoginManager.getInstance().loginByEmail(loginParams, new EmailLoginCallback(this));
	}

	
	
	private void showIntroduction() {
		// Orientation is freed before the introduction opens, so those pages follow the device
		// orientation.
		ScreenNavigator.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		ScreenNavigator.getInstance().openScreen(
				WAL_Introduction.class); 
	}
	
	@Override
	protected void onScreenDestroy() {
		// The opening image is hidden before the base class tears down, so it does not outlast
		// this screen.
		AppViewManager.getInstance().hideOpeningImage();
		super.onScreenDestroy();
	}
}
