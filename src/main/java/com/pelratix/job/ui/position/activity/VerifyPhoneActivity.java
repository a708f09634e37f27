/*
 * Verifies a phone number and sets a password through PositionSettingPresenter, in two steps.
 * requestVerifyCode checks the phone and asks the presenter for a code; onAccountDone then shows a
 * toast and starts a countdown on the send button. loadData runs validateInputs and, if the inputs
 * pass, submits phone, password and code. setDataInfo handles the success reply with a toast and
 * BackWinChange.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.library.util.CommonUtil;
import com.android.library.util.CountDownButtonHelper;
import com.android.library.util.ValidateUtil;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.position.PositionSettingPresenter;
import com.pelratix.job.ui.setting.AccountView;

/**
 * 验证手机号.
 * 
 */
public class VerifyPhoneActivity extends MvpActivity implements AccountView {
	/**
	 * 标题栏
	 */
	protected CommonTitleBar titleBar;

	/**
	 * 发送手机验证码
	 */
	protected Button sendCodeButton;

	/**
	 * 手机号输入框
	 */
	protected EditText phoneInput;

	/**
	 * 验证码输入框
	 */
	protected EditText codeInput;

	/**
	 * 密码
	 */
	protected EditText passwordInput;

	/**
	 * 提交按钮
	 */
	protected Button submitButton;

	protected String phone;

	protected String code;

	protected String password;

	public void requestVerifyCode() {
		// This local phone hides the field; only validateInputs sets the field value that is later
		// submitted.
		String phone = phoneInput.getText().toString().trim();
		if (CommonUtil.isEmptyOrNull(phone)) {
			ToastHelper.showShort(this, "手机号不能为空");
		} else if (!ValidateUtil.isMobileNumber(phone)) {
			ToastHelper.showShort(this, "手机号格式不对");
		} else {
			((PositionSettingPresenter) myPresenter).updateSetting(phone);
		}
	}

	/**
	 * 验证成功
	 * @param tmp
	 * @param showError
	 */
	public void onVerifySuccess(String tmp, boolean showError) {
		super.setDataInfo(tmp, showError);
		ToastHelper.showShort(this, "验证成功");
		BackWinChange();
	}

	@Override
	public void onAccountDone() {
		ToastHelper.showLong(this, getResources().getString(R.string.toast_verify));
		// The countdown is built with 60 and 1 and uses "重新获取" as its label on the send button.
		new CountDownButtonHelper(sendCodeButton, "重新获取", 60, 1).start();
	}

	/**
	 * Checks in order and toasts only the first failure: phone, then code, then a password that is
	 * non-empty, 6 to 16 characters long and free of spaces. For example "abc12" fails with the
	 * under-6 message, while a 16-character password passes. phone and code are always stored,
	 * password only once the code check passes.
	 */
	public boolean validateInputs() {
		phone = phoneInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		if (CommonUtil.isEmptyOrNull(phone)) {
			ToastHelper.showShort(this, "手机号不能为空");
		} else if (CommonUtil.isEmptyOrNull(code)) {
			ToastHelper.showShort(this, "验证码不能为空");
		} else {
			password = passwordInput.getText().toString().trim();
			if (CommonUtil.isEmptyOrNull(password)) {
				ToastHelper.showShort(this, "密码不能为空");
			} else if (password.length() < 6) {
				ToastHelper.showShort(this, "密码不能小于6位");
			} else if (password.length() > 16) {
				ToastHelper.showShort(this, "密码不能大于16位");
			} else if (password.indexOf(" ") >= 0) {
				ToastHelper.showShort(this, "密码不能包含空格");
			} else {
				return true;
			}
		}

		return false;
	}

	public PositionSettingPresenter createPresenter() {
		return new PositionSettingPresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_verify_phone);

		titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.setTitleBar("验证手机号");
		titleBar.showBackButton();

		View root = findView(R.id.https_root);
		sendCodeButton = (Button) root.findViewById(R.id.verifycode_button);
		phoneInput = (EditText) root.findViewById(R.id.verify_phone_input);
		codeInput = (EditText) root.findViewById(R.id.verifycode_input);
		passwordInput = (EditText) root.findViewById(R.id.verify_password_input);

		sendCodeButton = (Button) root.findViewById(R.id.verifycode_button);
		submitButton = (Button) root.findViewById(R.id.verify_submit_button);

		phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this));
		sendCodeButton.setOnClickListener(new VerifyClickListener(this));
		submitButton.setOnClickListener(new ReloadClickListener(this));
		passwordInput.setOnEditorActionListener(new VerifyEditorActionListener(this));
	}

	@Override
	public void loadData(boolean showLoading) {
		// Submits only after validateInputs returns true; that call also fills the phone, password
		// and code fields read here.
		if (validateInputs()) {
			((PositionSettingPresenter) myPresenter).saveSetting(phone, password, code);
		}
	}

	@Override
	public void setDataInfo(Object object, boolean showError) {
		// The success reply is cast to a String before it is handled.
		onVerifySuccess((String) object, showError);
	}

}
