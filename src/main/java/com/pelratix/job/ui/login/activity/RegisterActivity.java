/*
 * Registration screen. The user requests an SMS code for a phone number, then submits phone, code
 * and password. sendCode checks the number and calls RegisterPresenter.requestCode, whose callback
 * runs startCountdown. loadData checks all three fields and calls register; the result arrives as
 * a UserBean in setDataInfo. On success the ids are stored, isLogin is set, and the screen stack
 * returns to LoginActivity.
 */
package com.pelratix.job.ui.login.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.ShareManager;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.android.library.util.CountDownButtonHelper;
import com.android.library.util.PrefKey;
import com.android.library.util.PushNotificationHelper;
import com.android.library.util.ValidateUtil;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.UserBean;
import com.pelratix.job.ui.login.RegisterPresenter;
import com.pelratix.job.ui.login.RegisterView;

/**
 * 通用的注册界面
 */
public class RegisterActivity extends MvpActivity implements RegisterView {

    protected EditText phoneInput, codeInput, passwordInput;
    protected Button sendCodeButton, registerButton;
    protected CommonTitleBar titleBar;
    protected TextView agreementText;

    /**
     * Set by validateInputs. phone is later stored as the user name after a successful
     * registration.
     */
    protected String phone, code, password;

    @Override
    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
        super.OnActivityResult(requestCode, resultCode, data);
        WLog.info("login OnActivityResult");
        // Activity results go to ShareManager after the base handling, as in LoginActivity.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void OnDestroy() {
        ShareManager.getInstance().reset();
        super.OnDestroy();
    }

    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        titleBar = (CommonTitleBar) findView(R.id.self_title_bar);
        titleBar.showBackButton();
        titleBar.setTitleBar("注册示例网");

        phoneInput = (EditText) findView(R.id.register_edit_phone);
        passwordInput = (EditText) findView(R.id.register_edit_password);
        codeInput = (EditText) findView(R.id.register_edit_code);
        sendCodeButton = (Button) findView(R.id.register_button_send_code);
        registerButton = (Button) findView(R.id.register_btn_register);
        agreementText = (TextView) findView(R.id.register_text_agreement);
        agreementText.setOnClickListener(new UserProtocolClickListener(this));
        bindListeners();
    }

    /**
     * Being protected, this method can be overridden by a subclass to replace the wiring of all
     * five listeners at once.
     */
    protected void bindListeners() {
        registerButton.setOnClickListener(new RegisterClickListener(this));
        phoneInput.setOnEditorActionListener(new RegisterEditorListener(this));
        codeInput.setOnEditorActionListener(new RegisterPasswordFocusListener(this));
        passwordInput.setOnEditorActionListener(new RegisterSubmitListener(this));
        sendCodeButton.setOnClickListener(new RegisterSubmitClickListener(this));
    }

    /**
     * 验证注册信息
     */
    @Override
    public void loadData(boolean refresh) {
        if (validateInputs()) {
            UmengAnalytics.onEvent(this, "click_registerBtn", "register_page");
            ((RegisterPresenter) myPresenter).register(phone,password,code);
        }
    }

    /**
     * Stops at the first failure. Phone and code must be non-empty, then the trimmed password must
     * be 6 to 16 characters with no space. The phone number is only checked for emptiness here;
     * sendCode applies the mobile-format check. Example: "ab cdef12" is 9 characters but contains
     * a space, so it is rejected.
     */
    protected boolean validateInputs() {
        boolean flag = true;
        phone = phoneInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(phone)) {
            ToastHelper.showShort(this, "手机号不能为空");
            flag = false;
        } else if (CommonUtil.isEmptyOrNull(code)) {
            ToastHelper.showShort(this, "验证码不能为空");
            flag = false;
        } else {
            // After the trim, only inner spaces reach the space check; leading and trailing spaces
            // are dropped without a message.
            password = passwordInput.getText().toString().trim();
            if (CommonUtil.isEmptyOrNull(password)) {
                ToastHelper.showShort(this, "密码不能为空");
                flag = false;
            } else if (password.length() < 6) {
                ToastHelper.showShort(this, "密码不能小于6位");
                flag = false;
            } else if (password.length() > 16) {
                ToastHelper.showShort(this, "密码不能大于16位");
                flag = false;
            } else if (password.indexOf(" ") >= 0) {
                ToastHelper.showShort(this, "密码不能包含空格");
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void setDataInfo(Object data, boolean refresh) {
        onRegisterSuccess((UserBean) data,refresh);
    }

    public void onRegisterSuccess(UserBean data, boolean refresh) {
        UmengAnalytics.onEvent(this, "registered_success");
        ToastHelper.showShort(this, "注册成功");

        PrefKey.putString(PrefKey.USER_ID, data.getUid());
        PrefKey.putString(PrefKey.SESSION_ID, data.getSessionId());
        // The stored user name is the phone number typed here, not a value from the server.
        PrefKey.putString(PrefKey.USER_NAME, phone);

        Navigator.getInstance().putBoolean("isLogin", true);

        PushNotificationHelper.addPushAlias(RegisterActivity.this);

        // Pops the stack back to LoginActivity instead of only closing this screen.
        MenuControl.getInstance().popToDepth(LoginActivity.class);
    }

    /**
     * 请求验证码的结果返回
     */
    @Override
    public void startCountdown() {
        ToastHelper.showLong(this, getResources().getString(R.string.authentication_btn));
        // Each call starts a new CountDownButtonHelper on the send button.
        CountDownButtonHelper helper = new CountDownButtonHelper(sendCodeButton, "重新获取", 60, 1);
        helper.start();
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        // Uses a local value rather than the phone field, so requesting a code does not set what
        // register later submits; validateInputs reads the input again.
        String str = phoneInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(str)) {
            ToastHelper.showShort(this, "手机号不能为空");
            return;
        }
        // Unlike validateInputs, this path checks the mobile format, so no code is requested for a
        // malformed number.
        if (!ValidateUtil.isMobileNumber(str)) {
            ToastHelper.showShort(this, "手机号格式不对");
            return;
        }
        UmengAnalytics.onEvent(this, "click_getCode", "register_page");
        ((RegisterPresenter) myPresenter).requestCode(str);
    }

}
