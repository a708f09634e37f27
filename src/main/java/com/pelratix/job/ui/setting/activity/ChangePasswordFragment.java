/*
 * Fragment that resets a password through phone verification. initView binds the fields and wires
 * four listeners. requestVerifyCode validates the phone number and calls
 * AccountPresenter.logoutAccount with it, and loadData validates all inputs before calling
 * changePassword. Presenter results come back through onAccountDone, which shows a tip and starts
 * a resend countdown on the code button, and through setDataInfo, which shows a success toast.
 * validateInputs fills the phone, code and password fields that loadData then sends, so it must
 * run first.
 */
package com.pelratix.job.ui.setting.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.android.library.util.CountDownButtonHelper;
import com.android.library.util.ValidateUtil;
import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpFragment;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.setting.AccountPresenter;
import com.pelratix.job.ui.setting.AccountView;

public class ChangePasswordFragment extends MvpFragment implements
		AccountView {
	protected String code;
	protected String phone;
	protected String password;

	/**
	 * Package-visible so that PhoneEditorListener can move focus to this field.
	 */
	EditText codeEdit;
	private EditText passwordEdit, phoneEdit;
	private Button getCodeButton, submitButton;
	private TextView userNameText;

	public AccountPresenter createPresenter4() {
		return new AccountPresenter(this);
	}
	
	@Override
	public BasePresenter createPresenter() {
		return createPresenter4();
	}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_setting_modify_password,
				null);
	}

	@Override
	public void initView(View contentView) {
		userNameText = (TextView) findView(contentView, R.id.userName);
		getCodeButton = (Button) findView(contentView, R.id.getCode);
		phoneEdit = (EditText) findView(contentView, R.id.phone);
		codeEdit = (EditText) findView(contentView, R.id.code);
		passwordEdit = (EditText) findView(contentView, R.id.password);
		getCodeButton = (Button) findView(contentView, R.id.getCode);
		submitButton = (Button) findView(contentView, R.id.submit);

		// The stored user name is shown only when it is non-empty and passes the mobile-number
		// check; otherwise the label keeps the visibility set in the layout.
		String userName = PrefKey.getString(PrefKey.USER_NAME, "");
		if (!CommonUtil.isEmptyOrNull(userName) && ValidateUtil.isMobileNumber(userName)) {
			userNameText.setText(userName);
			userNameText.setVisibility(View.VISIBLE);
		}

		phoneEdit.setOnEditorActionListener(new PhoneEditorListener(this));
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		passwordEdit.setOnEditorActionListener(new PasswordEditorListener(this));
	}

	/**
	 * An empty or badly formatted number stops here with a toast, so no request reaches the
	 * presenter.
	 */
	public void requestVerifyCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (CommonUtil.isEmptyOrNull(phone)) {
			ToastHelper.showShort(getActivity(), "手机号不能为空");
			return;
		}
		if (!ValidateUtil.isMobileNumber(phone)) {
			ToastHelper.showShort(getActivity(), "手机号格式不对");
			return;
		}
		((AccountPresenter) presenter).logoutAccount(phone);
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: phone, then code, then
	 * password emptiness, a length of 6 to 16 after trimming, and no inner space. For example, a
	 * trimmed password of 5 characters fails on length, and "abc def1" fails only on the space.
	 * The phone format is not checked again here.
	 */
	public boolean validateInputs() {
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		if (CommonUtil.isEmptyOrNull(phone)) {
			ToastHelper.showShort(getActivity(), "手机号不能为空");
			return false;
		}
		if (CommonUtil.isEmptyOrNull(code)) {
			ToastHelper.showShort(getActivity(), "验证码不能为空");
			return false;
		}
		password = passwordEdit.getText().toString().trim();
		if (CommonUtil.isEmptyOrNull(password)) {
			ToastHelper.showShort(getActivity(), "密码不能为空");
			return false;
		}
		if (password.length() < 6) {
			ToastHelper.showShort(getActivity(), "密码不能小于6位");
			return false;
		}
		if (password.length() > 16) {
			ToastHelper.showShort(getActivity(), "密码不能大于16位");
			return false;
		}
		int spaceNum = password.indexOf(" ");
		if (spaceNum >= 0) {
			ToastHelper.showShort(getActivity(), "密码不能包含空格");
			return false;
		}
		return true;
	}

	public void onPasswordChanged(String accountPhone, boolean isMoreData) {
		ToastHelper.showShort(getActivity(), "修改成功");
	}

	@Override
	public void onAccountDone() {
		ToastHelper.showLong(getActivity(), getResources().getString(R.string.toast_sent_verify_code_tip));
		new CountDownButtonHelper(getCodeButton, "重新获取", 60, 1).start();
	}

	@Override
	public void loadData(boolean isMoreData) {
		// changePassword is called only after validation passes, using the three field values that
		// validateInputs has just stored.
		if (validateInputs()) {
			((AccountPresenter) presenter).changePassword(phone, password, code);
		}
	}

	@Override
	public void setDataInfo(Object data, boolean isMoreData) {
		// The presenter's result is cast to String; a result of any other type throws
		// ClassCastException.
		onPasswordChanged((String) data, isMoreData);
	}
}
