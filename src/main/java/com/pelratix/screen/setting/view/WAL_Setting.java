package com.pelratix.screen.setting.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.core.app.ActivityNavigator;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.net.api.UserApi;
import com.pelratix.screen.login.view.WAL_Login;

public class WAL_Setting extends BaseActivity {
	private RelativeLayout accountLayout;
	private RelativeLayout secretLayout;
	private RelativeLayout suggestionLayout;
	private RelativeLayout scoreLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout checkLayout;
	private Button signOutButton;
	private CommonTitleBar titleBar;

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_setting);
		titleBar.setBarTitle("设置");
		titleBar.setBackVisable(true);
		accountLayout = (RelativeLayout) findViewById(R.id.lay_setting_account);
		secretLayout = (RelativeLayout) findViewById(R.id.lay_setting_secret);
		suggestionLayout = (RelativeLayout) findViewById(R.id.lay_setting_suggestion);
		scoreLayout = (RelativeLayout) findViewById(R.id.lay_setting_score);
		aboutLayout = (RelativeLayout) findViewById(R.id.lay_setting_about);
		checkLayout = (RelativeLayout) findViewById(R.id.lay_setting_check);
		signOutButton = (Button) findViewById(R.id.btn_setting_sign_out);

		bindListeners();
	}

	private void bindListeners() {

		signOutButton.setOnClickListener(new SignOutClickListener(this));

		checkLayout.setOnClickListener(new CheckVersionClickListener(this));

		suggestionLayout.setOnClickListener(new SuggestionClickListener(this));

		secretLayout.setOnClickListener(new SecretClickListener(this));

		accountLayout.setOnClickListener(new AccountClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		scoreLayout.setOnClickListener(new ScoreClickListener(this));

	}

	/**
	 * 获取用户信息
	 */
	final void fetchProfile() {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		UserApi
				.getInstance().getUserInfo(new UserInfoCallback(this, dialog));
	}

	/**
	 * 检测版本
	 */
	final void checkVersion() {
		int version = 0;
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String versionName = info.versionName;
			version = info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		SettingApi.getInstance().checkVersion("android", version + "",new CheckVersionCallback(this, dialog));
	}

	/**
	 * 获取个人设置信息
	 */
	final void fetchSettingsInfo() {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();// 进度条 dialog显示
		SettingApi.getInstance()
				.getSettings(new SettingsCallback(this, dialog));
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
	}

	/**
	 * 注销
	 */
	protected void logout() {
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_NAME, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SESSION_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SINA_WEIBO_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.QQ_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.OPEN_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);

		ActivityNavigator.getInstance().backTo(WAL_Login.class);
	}

}
