/*
 * Collects feedback text plus optional phone and QQ values, and sends them with the session user's
 * email through SettingApi. submitSuggestion builds one parameter string of "&name=value" pairs.
 * On success a toast appears and the screen closes; on failure the server message shows and the
 * input stays.
 */
package com.pelratix.screen.setting.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.android.core.util.UserSession;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.job.net.api.SettingApi;
import com.pelratix.job.network.request.ReturnApiResult;

public class WAL_Suggest extends BaseActivity {
	private CommonTitleBar titleBar;
	private EditText contentInput;
	private EditText qqInput;
	private EditText phoneInput;
	private Button submitButton;

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_suggest);
		titleBar.setBarTitle("意见反馈");
		titleBar.setBackVisable(true);
		phoneInput = (EditText) findViewById(R.id.edit_suggest_phone);
		qqInput = (EditText) findViewById(R.id.edit_suggest_qq);
		contentInput = (EditText) findViewById(R.id.edit_suggest_content);
		submitButton = (Button) findViewById(R.id.btn_suggest_confirm);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		submitButton.setOnClickListener(new SuggestSubmitClickListener(this));
	}

	/**
	 * 提交意见
	 */
	final void submitSuggestion() {
		// The content is not trimmed, so input of only spaces passes the emptiness check.
		String content = contentInput.getText().toString();
		if (TextUtils.isEmpty(content)) {
			ToastHelper.show(this,
					"请输入您的意见和建议", 1000);
			return;
		}

		// Only the content is passed through Uri.encode; for example, "a b" becomes "a%20b". The
		// other values are appended as typed.
		StringBuffer params = new StringBuffer();
		params.append("&content=");
		params.append(Uri.encode(content));

		String mobile = phoneInput.getText().toString();
		// The optional fields are added only when non-empty, so a blank phone sends no "mobile"
		// pair at all.
		if (!TextUtils.isEmpty(mobile)) {
			params.append("&mobile=");
			params.append(mobile);
		}

		String qq = qqInput.getText().toString();
		if (!TextUtils.isEmpty(qq)) {
			params.append("&qq=");
			params.append(qq);
		}

		// The email is always appended, taken from the session user rather than from a field on
		// this screen.
		params.append("&email=");
		params.append(UserSession.currentUser.getEmail());

		// The dialog is handed to SuggestCallback, which dismisses it on either outcome.
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();

		SettingApi.getInstance()
				.submitSuggestion(params.toString(),new SuggestCallback(this,
								dialog));
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		initViews();
		bindListeners();
	}

	class SuggestSubmitClickListener implements android.view.View.OnClickListener {
		SuggestSubmitClickListener(WAL_Suggest s) {}

		public void onClick(android.view.View v) { submitSuggestion(); }
	}

	class SuggestCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		SuggestCallback(WAL_Suggest s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// Success closes the screen after the toast, discarding the entered text.
			ToastHelper.show(WAL_Suggest.this, "\u611f\u8c22\u60a8\u7684\u53cd\u9988", 2000);
			finish();
		}

		protected void onFailed(String code, String message) {
			// On failure the screen stays open with all input kept for another attempt.
			dialog.dismiss();
			ToastHelper.show(WAL_Suggest.this, message, 2000);
		}
	}
}
