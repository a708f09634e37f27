/*
 * Account menu with three rows: open the password screen, open the email screen, or switch
 * account. Switching is local only. It blanks stored credentials, session and third-party login
 * keys in preferences, sets the first-login flag, and returns to the login screen through
 * ActivityNavigator, with no server call.
 */
package com.pelratix.screen.setting.view;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.android.core.app.ActivityNavigator;
import com.android.library.util.SharedPreferenceTool;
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
		// The layout must be set before initViews looks up rows, and the rows must exist before
		// bindListeners attaches to them.
		setContentView(R.layout.activity_manage_account);
		initViews();
		bindListeners();
	}

	/**
	 * 注销
	 */
	protected void logout() {
		// Keys are overwritten with empty strings rather than removed.
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_NAME, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SESSION_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SINA_WEIBO_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.QQ_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.OPEN_ID, "");
		// The first-login flag is set back to true alongside the blanked keys.
		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);

		// Navigation comes last, after every key has been written.
		ActivityNavigator.getInstance().backTo(WAL_Login.class);
	}

	/** Another account: this one is forgotten and the login opens. */
	class ChangeAccountClickListener implements android.view.View.OnClickListener {
		ChangeAccountClickListener(WAL_ManageAccount s) {}

		public void onClick(android.view.View v) { logout(); }
	}

	class ChangePasswordClickListener implements android.view.View.OnClickListener {
		ChangePasswordClickListener(WAL_ManageAccount s) {}

		/**
		 * The password screen opens directly; no data is fetched first.
		 */
		public void onClick(android.view.View v) { ActivityNavigator.getInstance().start(WAL_ChangePassword.class); }
	}

	class ChangeEmailClickListener implements android.view.View.OnClickListener {
		ChangeEmailClickListener(WAL_ManageAccount s) {}

		/**
		 * The email screen shows the session user's email, which the settings screen refreshed
		 * from the server before it opened this menu.
		 */
		public void onClick(android.view.View v) { ActivityNavigator.getInstance().start(WAL_ChangeEmail.class); }
	}
}
