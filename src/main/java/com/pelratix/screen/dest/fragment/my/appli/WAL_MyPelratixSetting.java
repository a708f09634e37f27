/*
 * Implements a settings screen. Each row's click is dispatched by view id in onClick to one
 * action, and a switch stores its state in shared preferences. The update check and logout each
 * show a loading dialog, call a manager singleton with a ReturnApiResult callback, and dismiss the
 * dialog in both onSucceed and onFailed. A successful logout clears the stored account data,
 * navigates to the login screen and stops the message service. initViews must run before
 * bindListeners, which uses the views it finds.
 */
package com.pelratix.screen.dest.fragment.my.appli;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.CheckedChangeListener;
import com.android.screen.component.Switcher;
import com.android.screen.component.dialog.ConfirmDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.UserBean;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.net.api.LoginManager;
import com.pelratix.job.net.api.VersionManager;
import com.pelratix.job.service.MsgService;
import com.pelratix.screen.login.view.WAL_Login;

public class WAL_MyPelratixSetting extends BaseActivity implements View.OnClickListener {
	private CommonTitleBar titleBar = null;
	private View checkUpdateView = null;
	private View suggestionView = null;
	private View scoreView = null;
	private View aboutView = null;
	private View contactUsView = null;
	private View quitButton = null;
	private Switcher wifiOnlySwitcher = null;

	/**
	 * Called on each switch change. It stores the new state under the same key that initViews
	 * reads at startup.
	 */
	private void saveWifiOnlyPic(boolean isChecked) {
		SharedPreferenceTool.setValue(SharedPreferenceTool.SWITCHER_ONLY_WIFI_SHOW_PIC, isChecked);
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_setting_bar);
		titleBar.setBarTitle("\u8bbe\u7f6e");
		titleBar.setRightBtnVisiblity(false);
		checkUpdateView = findViewById(R.id.wal_my_setting_check_update);
		suggestionView = findViewById(R.id.wal_my_setting_suggestion);
		scoreView = findViewById(R.id.wal_my_setting_score);
		aboutView = findViewById(R.id.wal_my_setting_about_pelratix);
		contactUsView = findViewById(R.id.wal_my_setting_contact_us);
		// Defaults to true when nothing has been stored, so on a first run the switch starts on.
		boolean isOnlyWifi = SharedPreferenceTool.getBoolean(SharedPreferenceTool.SWITCHER_ONLY_WIFI_SHOW_PIC, true);
		wifiOnlySwitcher = (Switcher) findViewById(R.id.my_setting_switch);
		wifiOnlySwitcher.setDefaultStatus(isOnlyWifi);
		quitButton = findViewById(R.id.wal_my_setting_quit_btn);
	}

	private void bindListeners() {
		checkUpdateView.setOnClickListener(this);
		suggestionView.setOnClickListener(this);
		scoreView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		contactUsView.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		// Bound after initViews has set the initial status, so that setup does not write the
		// preference back.
		wifiOnlySwitcher.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onCheckedChanged(boolean checked) {
				saveWifiOnlyPic(checked);
			}
		});
	}

	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.wal_my_pelratix_setting);
		initViews();
		bindListeners();
	}

	@Override
	protected void onRelease() {
		super.onRelease();
	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls through to default and does nothing.
		switch (v.getId()) {
		case R.id.wal_my_setting_check_update:
			checkUpdate();
			break;
		case R.id.wal_my_setting_suggestion:
			openSuggestion();
			break;
		case R.id.wal_my_setting_score:
			rateApp();
			break;
		case R.id.wal_my_setting_about_pelratix:
			openAbout();
			break;
		case R.id.wal_my_setting_contact_us:
			callCustomerService();
			break;
		case R.id.wal_my_setting_quit_btn:
			logout();
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the in-memory session user with a fresh UserBean and blanks each stored credential
	 * and token key with an empty string. It then sets the first-login flag back to true.
	 */
	protected void clearUserData() {
		UserSession.currentUser = new UserBean();
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_EMAIL, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_NAME, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SESSION_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.SINA_WEIBO_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.QQ_TOKEN, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.OPEN_ID, "");
		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);
	
		ActivityNavigator.getInstance().resetTo(WAL_Login.class);
		// Any exception from stopService is swallowed, so logout still completes after navigation
		// even if stopping the service fails.
		try {
			stopService(new Intent(this,MsgService.class));
		} catch (Exception e) {
		}
	}

	private void logout() {
		// Declared final so the callback can hold it. A new dialog is created on each tap.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// On failure only the dialog closes and the server message is shown in a toast. Local
		// account data is left as it was.
		LoginManager.getInstance().logout(new LogoutCallback(this, loadingDialog));
	}

	private void callCustomerService() {
		// A confirm dialog with the hotline number as content, a dial button and a cancel button.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("\u662f\u5426\u62e8\u6253\u5ba2\u670d\u70ed\u7ebf\uff1f");
		dialog.setContentText("400-555-0100");
		dialog.setPositiveButton("\u62e8\u6253", new DialHotlineListener(this));
		dialog.setNegativeButton("\u53d6\u6d88", new CancelDialListener(this));
		dialog.show();
	}

	private void openAbout() {
		ActivityNavigator.getInstance().navigateTo(WAL_AboutPelratix.class);
	}

	private void rateApp() {
		Uri uri = Uri.parse("market://details?id=com.pelratix.job");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		// NEW_TASK lets the store activity start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app handles market: URIs, startActivity throws
		// ActivityNotFoundException. It is caught and only logged.
		try {
			this.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void openSuggestion() {
		ActivityNavigator.getInstance().navigateTo(WAL_Suggestion.class);
	}

	private void checkUpdate() {
		// If the package lookup fails, versionCode stays 0 and is sent as "0". versionName is read
		// but is not sent.
		String versionName = "";
		int versionCode = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// For example, versionCode 12 is sent as the string "12", together with the platform
		// string "android".
		VersionManager.getInstance().checkUpdate("android", versionCode + "", new UpdateCheckCallback(this, loadingDialog));
	}

	class LogoutCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		/**
		 * The activity argument is not kept. The toast reaches the activity through
		 * WAL_MyPelratixSetting.this.
		 */
		LogoutCallback(WAL_MyPelratixSetting s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			clearUserData();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyPelratixSetting.this, message, 2000);
		}
	}

	class DialHotlineListener implements DialogInterface.OnClickListener {
		DialHotlineListener(WAL_MyPelratixSetting s) {}

		public void onClick(DialogInterface dialog, int which) {
			// ACTION_DIAL opens the dialer with the number filled in. The user still has to place
			// the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100")));
		}
	}

	class CancelDialListener implements DialogInterface.OnClickListener {
		CancelDialListener(WAL_MyPelratixSetting s) {}

		public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
	}

	/** Whether a newer version is out, shown as a message. */
	class UpdateCheckCallback extends ReturnApiResult<java.util.HashMap<String, Object>> {
		final LoadingDialog dialog;

		UpdateCheckCallback(WAL_MyPelratixSetting s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(java.util.HashMap<String, Object> v) {
			dialog.dismiss();
			// Boolean.TRUE.equals treats a missing or non-Boolean "update" value as no update.
			// When it is true, the version and description are joined into the message; if either
			// key is missing, string concatenation shows it as "null".
			ToastHelper.show(WAL_MyPelratixSetting.this, Boolean.TRUE.equals(v.get("update"))
					? "\u53d1\u73b0\u65b0\u7248\u672c " + v.get("version") + "\uff1a" + v.get("description") : "\u5df2\u662f\u6700\u65b0\u7248\u672c", 2000);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyPelratixSetting.this, message, 2000);
		}
	}
}
