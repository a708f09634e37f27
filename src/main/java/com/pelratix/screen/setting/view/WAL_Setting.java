/*
 * Main settings menu. The feedback, about and app-store rows open their targets directly. The
 * account and privacy rows first load data from the server, and their callbacks store it in
 * UserSession or AppCache before starting the next screen. The version row sends the installed
 * version code and reports the server's answer in a toast. Sign-out first ends the session on the
 * server, and clears local credentials and returns to login only if that call succeeds. Each
 * request shows a LoadingDialog that its callback dismisses on both success and failure.
 */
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
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.api.LoginManager;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.appli.WAL_AboutPelratix;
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

		// Listeners are attached here, right after the views are found; onActivityCreate makes no
		// separate call.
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
		// UserInfoCallback replaces only onSucceed, so a failure is handled by SettingsCallback's
		// toast.
		UserApi
				.getInstance().getUserInfo(new UserInfoCallback(this, dialog));
	}

	/**
	 * 检测版本
	 */
	final void checkVersion() {
		// If the package lookup fails, version stays 0 and "0" is still sent to the server.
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
		// The version code is sent as a decimal string. For example, versionCode 12 is sent as
		// "12".
		SettingApi.getInstance().checkVersion("android", version + "",new CheckVersionCallback(this, dialog));
	}

	/**
	 * 获取个人设置信息
	 */
	final void fetchSettingsInfo() {
		// The privacy screen is opened from this request's callback, only after the settings
		// arrive.
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();// 进度条 dialog显示
		SettingApi.getInstance()
				.getSettings(new SettingsCallback(this, dialog));
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.wal_setting);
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
		// Clears the same keys as the account screen's logout, then returns to the login screen.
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

	/** Ends the session on the server, then forgets the account here. */
	class SignOutClickListener implements android.view.View.OnClickListener {
		SignOutClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) {
			// The dialog is final so the anonymous callback below can dismiss it.
			final LoadingDialog dialog = new LoadingDialog(WAL_Setting.this);
			dialog.show();
			// Local data is cleared only after the server confirms the sign-out.
			LoginManager.getInstance().logout(new ReturnApiResult<Void>() {
				protected void onSucceed(Void data) {
					dialog.dismiss();
					logout();
				}

				// If the server call fails, the user stays signed in locally and sees the server
				// message.
				protected void onFailed(String code, String message) {
					dialog.dismiss();
					ToastHelper.show(WAL_Setting.this, message, 2000);
				}
			});
		}
	}

	class CheckVersionClickListener implements android.view.View.OnClickListener {
		CheckVersionClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) { checkVersion(); }
	}

	class CheckVersionCallback extends ReturnApiResult<java.util.HashMap<String, Object>> {
		final LoadingDialog dialog;

		CheckVersionCallback(WAL_Setting s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(java.util.HashMap<String, Object> v) {
			dialog.dismiss();
			// Boolean.TRUE.equals is false for a missing or non-Boolean "update" value, such as
			// the string "true". Those cases show the up-to-date message.
			ToastHelper.show(WAL_Setting.this, Boolean.TRUE.equals(v.get("update"))
					? "\u53d1\u73b0\u65b0\u7248\u672c " + v.get("version") + "\uff1a" + v.get("description") : "\u5df2\u662f\u6700\u65b0\u7248\u672c", 2000);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_Setting.this, message, 2000);
		}
	}

	class SuggestionClickListener implements android.view.View.OnClickListener {
		SuggestionClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) { ActivityNavigator.getInstance().start(WAL_Suggest.class); }
	}

	class SecretClickListener implements android.view.View.OnClickListener {
		SecretClickListener(WAL_Setting s) {}

		/**
		 * This opens no screen directly; SettingsCallback starts the privacy screen once the data
		 * is stored.
		 */
		public void onClick(android.view.View v) { fetchSettingsInfo(); }
	}

	/** The privacy settings the server keeps, for the privacy screen. */
	class SettingsCallback extends ReturnApiResult<java.util.HashMap<String, Object>> {
		final LoadingDialog dialog;

		SettingsCallback(WAL_Setting s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(java.util.HashMap<String, Object> v) {
			dialog.dismiss();
			// The values are cached as raw objects. The privacy screen turns them into strings
			// with String.valueOf.
			AppCache.getInstance().put("contact", v.get("contact"));
			AppCache.getInstance().put("resume", v.get("resume"));
			ActivityNavigator.getInstance().start(WAL_Secret.class);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_Setting.this, message, 2000);
		}
	}

	class AccountClickListener implements android.view.View.OnClickListener {
		AccountClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) { fetchProfile(); }
	}

	/** The account's current email, then the account screen. */
	class UserInfoCallback extends SettingsCallback {
		/**
		 * It reuses the parent's dialog field and failure toast.
		 */
		UserInfoCallback(WAL_Setting s, LoadingDialog dialog) { super(s, dialog); }

		protected void onSucceed(java.util.HashMap<String, Object> v) {
			dialog.dismiss();
			// String.valueOf stores the text "null" if the response has no email.
			UserSession.currentUser.setEmail(String.valueOf(v.get("email")));
			ActivityNavigator.getInstance().start(WAL_ManageAccount.class);
		}
	}

	class AboutClickListener implements android.view.View.OnClickListener {
		AboutClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) { ActivityNavigator.getInstance().start(WAL_AboutPelratix.class); }
	}

	class ScoreClickListener implements android.view.View.OnClickListener {
		ScoreClickListener(WAL_Setting s) {}

		public void onClick(android.view.View v) {
			try {
				// If no installed app handles this intent, the exception is caught and the tap
				// does nothing visible.
				startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.pelratix.job")));
			} catch (android.content.ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
