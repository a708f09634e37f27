/*
 * Changes the account password after local checks. The three fields are chained: the editor action
 * on the current and new fields moves focus forward, and on the confirm field it submits, as the
 * button does. validateInput compares the current password with the session copy only when the
 * stored last login type is 0. It then checks the new password's length, spaces and confirmation.
 * submitChange sends only the new password, and on success the callback stores it in the session
 * user and preferences and closes the screen.
 */
package com.pelratix.screen.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.android.library.util.SharedPreferenceTool;
import com.android.core.util.UserSession;
import com.pelratix.job.component.CircleImageView;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.photo.view.PhotoLoader;

public class WAL_ChangePassword extends BaseActivity {
	private CommonTitleBar titleBar;
	private EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;
	private Button confirmButton;
	private CircleImageView avatar;

	private void bindListeners() {
		// The editor listeners ignore actionId, so any keyboard action moves focus or submits.
		oldPassword.setOnEditorActionListener(new CurrentPasswordEditorActionListener(this));
		newPassword.setOnEditorActionListener(new NewPasswordEditorActionListener(this));
		confirmPassword.setOnEditorActionListener(new ConfirmPasswordEditorActionListener(this));

		/**
		 * 提交修改密码
		 */
		confirmButton.setOnClickListener(new ChangePasswordConfirmClickListener(this));
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_change_password);
		titleBar.setBarTitle("修改密码");
		titleBar.setBackVisable(true);
		oldPassword = (EditText) findViewById(R.id.edit_change_password_cur);
		newPassword = (EditText) findViewById(R.id.edit_change_password_new);
		confirmPassword = (EditText) findViewById(R.id.edit_change_password_confirm);
		confirmButton = (Button) findViewById(R.id.btn_change_password_confirm);
		avatar = (CircleImageView) findViewById(R.id.img_change_password);

		String userIcon = UserSession.current.getUserIcon();
		PhotoLoader.displayImage(avatar, userIcon, this);

	}

	/**
	 * 提交修改
	 */
	final void submitChange() {
		// Nothing is sent, and no dialog opens, unless every check in validateInput passes.
		if (validateInput()) {
			LoadingDialog dialog = new LoadingDialog(this);
			dialog.show();
			// Only the new password goes to the server. The current one is checked locally in
			// validateInput.
			SettingApi.getInstance()
					.changePassword(newPassword.getText().toString(),
							new ChangePasswordCallback(this, dialog));
		}
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		// initViews must run first, because bindListeners uses the fields it looks up.
		initViews();
		bindListeners();

	}

	/**
	 * 验证输入内容
	 */
	protected boolean validateInput() {
		// success starts false, so every early return reports failure. Only the final else branch
		// sets it true.
		boolean success = false;

		// 上次登录方式为0时校验当前密码
		if (SharedPreferenceTool.getInt(SharedPreferenceTool.LAST_LOGIN_TYPE) == 0) {
			// This runs only under the login-type check above. For any other stored type, the
			// current-password field is never read.
			String oldPassword = this.oldPassword.getText().toString();
			if (TextUtils.isEmpty(oldPassword)) {
				ToastHelper.show(this, "请输入当前密码", 3000);
				return success;
			}

			// A length outside 6..16 gets the same message as a wrong password, before any
			// comparison with the session value.
			if (oldPassword.length() < 6) {
				ToastHelper.show(this, "当前密码不正确", 3000);
				return success;
			}

			if (oldPassword.length() > 16) {
				ToastHelper.show(this, "当前密码不正确", 3000);
				return success;
			}

			// The comparison is exact and case-sensitive against the password kept in the session
			// user.
			if (!oldPassword.equals(UserSession.currentUser.getPassword())) {
				ToastHelper.show(this, "当前密码不正确", 3000);
				return success;
			}
		}

		String newPassword = this.newPassword.getText().toString();
		// The first failing rule wins. For example, "abc" gets the too-short message even when the
		// confirmation differs.
		if (TextUtils.isEmpty(newPassword)) {
			ToastHelper.show(this, "请输入新密码", 3000);
		} else if (newPassword.length() < 6) {
			ToastHelper.show(this, "新密码不能小于6位", 3000);
		} else if (newPassword.length() > 16) {
			ToastHelper.show(this, "新密码不能大于16位", 3000);
		} else if (newPassword.indexOf(" ") >= 0) {
			// Only the ordinary space character is rejected, as in "abc 1234". Other whitespace,
			// such as a tab, is not tested here.
			ToastHelper.show(this, "新密码不能包含空格", 3000);
		} else if (!confirmPassword.getText().toString().equals(newPassword)) {
			// The confirmation must match exactly; it is not trimmed.
			ToastHelper.show(this, "新密码两次输入不一致", 3000);
		} else {
			success = true;
		}

		return success;
	}

	/** "Next" on a field moves on; "done" on the last one submits. */
	class CurrentPasswordEditorActionListener implements android.widget.TextView.OnEditorActionListener {
		CurrentPasswordEditorActionListener(WAL_ChangePassword s) {}

		/**
		 * Returning true keeps the keyboard from applying its own default action.
		 */
		public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent e) {
			newPassword.requestFocus();
			return true;
		}
	}

	class NewPasswordEditorActionListener implements android.widget.TextView.OnEditorActionListener {
		NewPasswordEditorActionListener(WAL_ChangePassword s) {}

		public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent e) {
			confirmPassword.requestFocus();
			return true;
		}
	}

	class ConfirmPasswordEditorActionListener implements android.widget.TextView.OnEditorActionListener {
		ConfirmPasswordEditorActionListener(WAL_ChangePassword s) {}

		public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent e) {
			submitChange();
			return true;
		}
	}

	class ChangePasswordConfirmClickListener implements android.view.View.OnClickListener {
		ChangePasswordConfirmClickListener(WAL_ChangePassword s) {}

		public void onClick(android.view.View v) { submitChange(); }
	}

	/** Changed: the next automatic login uses the new password. */
	class ChangePasswordCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		ChangePasswordCallback(WAL_ChangePassword s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// The value saved is the field's text when the reply arrives.
			UserSession.currentUser.setPassword(newPassword.getText().toString());
			SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, newPassword.getText().toString());
			ToastHelper.show(WAL_ChangePassword.this, "\u5bc6\u7801\u4fee\u6539\u6210\u529f", 2000);
			finish();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			// The dialog is dismissed on both paths. On failure the screen stays open with all
			// three fields kept.
			ToastHelper.show(WAL_ChangePassword.this, message, 2000);
		}
	}
}
