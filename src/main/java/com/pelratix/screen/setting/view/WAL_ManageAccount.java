package com.pelratix.screen.setting.view;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.android.core.app.ActivityStack;
import com.android.core.data.AppPreferences;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.screen.login.view.WAL_Login;

public class WAL_ManageAccount extends BaseActivity {
	private CommonTitleBar titleBar;
	private RelativeLayout changeAccountLayout;
	private RelativeLayout changeEmailLayout;
	private RelativeLayout changePasswordLayout;

	private void bindListeners() {
		// 切换账号
		changeAccountLayout.setOnClickListener(new ChangeAccountClickListener(this));

		// 修改密码
		changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
		// 修改邮箱
		changeEmailLayout.setOnClickListener(new ChangeEmailClickListener(this));
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_manage_account);
		titleBar.setBarTitle("账号管理");
		titleBar.setBackVisable(true);
		changeAccountLayout = (RelativeLayout) findViewById(R.id.lay_manage_account_change_account);
		changeEmailLayout = (RelativeLayout) findViewById(R.id.lay_manage_account_change_email);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.lay_manage_account_change_password);
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_account);
		initViews();
		bindListeners();
	}

	/**
	 * 注销
	 */
	protected void logout() {
		AppPreferences.put(AppPreferences.USER_PASSWORD, "");
		AppPreferences.put(AppPreferences.USER_ID, "");
		AppPreferences.put(AppPreferences.USER_NAME, "");
		AppPreferences.put(AppPreferences.SESSION_ID, "");
		AppPreferences.put(AppPreferences.SINA_WEIBO_TOKEN, "");
		AppPreferences.put(AppPreferences.QQ_TOKEN, "");
		AppPreferences.put(AppPreferences.QQ_OPEN_ID, "");
		AppPreferences.put(AppPreferences.IS_USER_FIRST_LOGIN, true);

		ActivityStack.getInstance().backTo(WAL_Login.class);
	}

}
